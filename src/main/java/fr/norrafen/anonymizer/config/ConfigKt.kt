/*
 * On the client only, loads the config file from the loader's config directory into
 * Config.current, logging any read, parse or save problem as a warning while defaults apply.
 */
@file:JvmName("ConfigKt")

package fr.norrafen.anonymizer.config

import fr.norrafen.anonymizer.AnonymizerMod
import fr.norrafen.anonymizer.redaction.SessionRedactor
import net.fabricmc.api.EnvType
import net.fabricmc.loader.api.FabricLoader

fun registerConfig() {
    val loader = FabricLoader.getInstance()
    // On any other environment this returns early, so Config.current keeps its built-in defaults.
    if (loader.environmentType != EnvType.CLIENT) return

    val file = loader.configDir.resolve(Config.FILE_NAME)
    Config.current = Config.load(file) { e ->
        // The problem message is redacted before it reaches the log.
        AnonymizerMod.LOGGER.warn(
            "Config file {} not used, defaults apply: {}",
            Config.FILE_NAME,
            SessionRedactor.current?.redact(e.toString()) ?: e.toString(),
        )
    }
}
