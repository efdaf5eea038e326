@file:JvmName("LogRedactionKt")

package fr.norrafen.anonymizer.logs

import fr.norrafen.anonymizer.AnonymizerMod
import fr.norrafen.anonymizer.config.Config
import fr.norrafen.anonymizer.redaction.SessionRedactor
import java.nio.file.Path
import net.fabricmc.api.EnvType
import net.fabricmc.loader.api.FabricLoader
import org.apache.logging.log4j.LogManager
import org.apache.logging.log4j.core.LoggerContext

/**
 * Installs log redaction on the client when the config enables it (`logs.enabled`) and a redactor
 * is available: new lines go through a [RedactingRewritePolicy], then the `.gz` archives in `logs/`
 * are redacted on a daemon thread and their count is logged.
 */
fun registerLogs() {
    val loader = FabricLoader.getInstance()
    // Only client installs with `logs.enabled` redact.
    if (loader.environmentType != EnvType.CLIENT || !Config.current.logs.enabled) return
    // Without a current redactor there is nothing to redact with.
    val redactor = SessionRedactor.current ?: return

    // The log4j API can run on another backend, and then appenders cannot be rewired.
    val loggerContext = LogManager.getContext(false) as? LoggerContext
    if (loggerContext == null) {
        AnonymizerMod.LOGGER.warn("Log redaction not installed: the game does not log through log4j-core")
        return
    }
    // Live redaction is installed first, so lines written from here on are redacted before
    // archives are caught up.
    val wrapped = LogRedaction.install(loggerContext, RedactingRewritePolicy(redactor))
    AnonymizerMod.LOGGER.info("Log redaction installed on {} appender(s)", wrapped)

    val logsDir: Path = loader.gameDir.resolve("logs")
    // As a daemon, this thread can stop mid-archive at exit. The temporary file and atomic move
    // leave the archive whole, and the next run deletes the temporary.
    Thread({
        val catchUp = ArchivedLogs.redactAll(logsDir, redactor) { path, error ->
            AnonymizerMod.LOGGER.warn("Archived log {} not redacted: {}", path.fileName, error.toString())
        }
        if (catchUp > 0)
            AnonymizerMod.LOGGER.info("Redacted {} archived log(s)", catchUp)
    }, "Anonymizer archived logs").apply { isDaemon = true }.start()
}
