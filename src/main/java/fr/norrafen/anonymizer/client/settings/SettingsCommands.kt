/*
 * Registers the client command /anonymizer with subcommands chat, coordinates and f3, each taking
 * on or off. Every leaf follows one path: a change function builds a new config from the current
 * one, that config becomes Config.current, and it is then written to the config directory. The
 * player gets a translated on/off message naming the feature, or an error if writing fails. Since
 * the in-memory config is replaced before saving, a failed save still leaves the new setting
 * active for the running session.
 */
package fr.norrafen.anonymizer.client.settings

import com.mojang.brigadier.Command
import com.mojang.brigadier.builder.LiteralArgumentBuilder
import fr.norrafen.anonymizer.AnonymizerMod
import fr.norrafen.anonymizer.config.AnonymizerConfig
import fr.norrafen.anonymizer.config.Config
import fr.norrafen.anonymizer.gameversion.translatable
import fr.norrafen.anonymizer.settings.SettingsTexts
import net.fabricmc.fabric.api.client.command.v2.ClientCommandRegistrationCallback
import net.fabricmc.fabric.api.client.command.v2.ClientCommands
import net.fabricmc.fabric.api.client.command.v2.FabricClientCommandSource
import net.fabricmc.loader.api.FabricLoader
import java.io.IOException

fun registerSettingsCommands() {
    ClientCommandRegistrationCallback.EVENT.register { dispatcher, _ ->
        dispatcher.register(
            ClientCommands.literal("anonymizer")
                .then(toggle("chat", SettingsTexts.CHAT) { config, on ->
                    config.copy(chat = config.chat.copy(enabled = on))
                })
                .then(toggle("coordinates", SettingsTexts.COORDINATES) { config, on ->
                    config.copy(
                        debugScreen = config.debugScreen.copy(
                            coordinates = config.debugScreen.coordinates.copy(enabled = on),
                        ),
                    )
                })
                .then(toggle("f3", SettingsTexts.DEBUG_SCREEN) { config, on ->
                    config.copy(debugScreen = config.debugScreen.copy(enabled = on))
                }),
        )
    }
}

/**
 * Builds the name subtree with on and off literals that share one change function and differ only
 * in the flag passed to apply, returning SINGLE_SUCCESS even when the save fails.
 */
private fun toggle(
    name: String,
    feature: String,
    change: (AnonymizerConfig, Boolean) -> AnonymizerConfig,
): LiteralArgumentBuilder<FabricClientCommandSource> =
    ClientCommands.literal(name)
        .then(ClientCommands.literal("on").executes {
            apply(it.source, feature, true, change)
            Command.SINGLE_SUCCESS
        })
        .then(ClientCommands.literal("off").executes {
            apply(it.source, feature, false, change)
            Command.SINGLE_SUCCESS
        })

private fun apply(
    source: FabricClientCommandSource,
    feature: String,
    on: Boolean,
    change: (AnonymizerConfig, Boolean) -> AnonymizerConfig,
) {
    val config = change(Config.current, on)
    Config.current = config
    
    try {
        val path = FabricLoader.getInstance().configDir.resolve(Config.FILE_NAME)
        Config.save(path, config)
        // For example, /anonymizer f3 off sends the OFF text with the translated DEBUG_SCREEN key
        // as its argument.
        source.sendFeedback(translatable(if (on) SettingsTexts.ON else SettingsTexts.OFF, translatable(feature)))
    } catch (failure: IOException) {
        AnonymizerMod.LOGGER.warn("Config file {} not saved: {}", Config.FILE_NAME, failure.toString())
        source.sendError(translatable(SettingsTexts.NOT_SAVED))
    }
}
