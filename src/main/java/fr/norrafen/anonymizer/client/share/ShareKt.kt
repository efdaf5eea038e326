@file:JvmName("ShareKt")

package fr.norrafen.anonymizer.client.share

import com.mojang.brigadier.Command
import com.mojang.brigadier.builder.LiteralArgumentBuilder
import fr.norrafen.anonymizer.AnonymizerMod
import fr.norrafen.anonymizer.config.Config
import fr.norrafen.anonymizer.gameversion.translatable
import fr.norrafen.anonymizer.id
import fr.norrafen.anonymizer.redaction.Redactor
import fr.norrafen.anonymizer.redaction.SessionRedactor
import fr.norrafen.anonymizer.share.ShareTexts
import fr.norrafen.anonymizer.share.Shares
import net.fabricmc.fabric.api.client.command.v2.ClientCommandRegistrationCallback
import net.fabricmc.fabric.api.client.command.v2.ClientCommands
import net.fabricmc.fabric.api.client.command.v2.FabricClientCommandSource
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents
import net.fabricmc.fabric.api.client.keymapping.v1.KeyMappingHelper
import net.fabricmc.loader.api.FabricLoader
import net.minecraft.client.KeyMapping
import net.minecraft.client.Minecraft
import net.minecraft.network.chat.Component
import java.io.IOException
import java.nio.file.Path

/**
 * GLFW's unknown key: the copy-log mapping starts unbound, and the player picks its key in Controls.
 */
private const val UNBOUND = -1

/**
 * Registers the copy-log key and /anonymizer share log|crash|export, unless `share.enabled` is
 * off. Each action's message goes to the chat, and its text, if any, to the clipboard.
 */
fun registerShare() {
    if (!Config.current.share.enabled) return

    val copyLogKey = KeyMappingHelper.registerKeyMapping(
        KeyMapping(ShareTexts.COPY_LOG_KEY, UNBOUND, KeyMapping.Category.register(id("share"))),
    )
    ClientTickEvents.END_CLIENT_TICK.register { client ->
        // Every click counts, even when several came within one tick.
        while (copyLogKey.consumeClick()) {
            show(share("log", ::copyLog), client.gui.chat::addMessage)
        }
    }
    ClientCommandRegistrationCallback.EVENT.register { dispatcher, _ ->
        dispatcher.register(
            ClientCommands.literal("anonymizer").then(
                ClientCommands.literal("share")
                    .then(action("log", ::copyLog))
                    .then(action("crash", ::copyCrashReport))
                    .then(action("export", ::export)),
            ),
        )
    }
}

/** Builds "share <name>", whose feedback goes to the command source. */
private fun action(
    name: String,
    act: (Path, Redactor) -> Outcome,
): LiteralArgumentBuilder<FabricClientCommandSource> =
    ClientCommands.literal(name).executes {
        show(share(name, act), it.source::sendFeedback)
        Command.SINGLE_SUCCESS
    }

/**
 * Runs [act] on the game directory with the session redactor; without one nothing is shared, and
 * an IOException is logged and told as a failure.
 */
private fun share(name: String, act: (Path, Redactor) -> Outcome): Outcome {
    val redactor = SessionRedactor.current ?: return Outcome(translatable(ShareTexts.FAILED))
    return try {
        act(FabricLoader.getInstance().gameDir, redactor)
    } catch (failure: IOException) {
        AnonymizerMod.LOGGER.warn("Share {} failed: {}", name, failure.toString())
        Outcome(translatable(ShareTexts.FAILED))
    }
}

/** The redacted latest.log, to copy. */
private fun copyLog(gameDir: Path, redactor: Redactor): Outcome =
    Shares.latestLog(gameDir, redactor)
        ?.let { Outcome(translatable(ShareTexts.COPIED, it.fileName), it.text) }
        ?: Outcome(translatable(ShareTexts.NO_LOG))

/** The newest crash report, redacted, to copy. */
private fun copyCrashReport(gameDir: Path, redactor: Redactor): Outcome =
    Shares.lastCrashReport(gameDir, redactor)
        ?.let { Outcome(translatable(ShareTexts.COPIED, it.fileName), it.text) }
        ?: Outcome(translatable(ShareTexts.NO_CRASH_REPORT))

/** Writes the redacted latest.log beside it and tells where. */
private fun export(gameDir: Path, redactor: Redactor): Outcome =
    Shares.latestLog(gameDir, redactor)
        ?.let { Outcome(translatable(ShareTexts.EXPORTED, Shares.export(gameDir, it).toString())) }
        ?: Outcome(translatable(ShareTexts.NO_LOG))

/** Sends the message, and puts the text to copy, if any, on the clipboard. */
private fun show(outcome: Outcome, send: (Component) -> Unit) {
    send(outcome.message)
    outcome.clipboard?.let { Minecraft.getInstance().keyboardHandler.setClipboard(it) }
}
