/*
 * Loads the latest log or newest crash report under a game directory, redacts its text and pairs
 * it with its file name; export writes such text into the logs folder. Loaders return null when
 * there is nothing to load.
 */
package fr.norrafen.anonymizer.share

import fr.norrafen.anonymizer.crash.CrashReports
import fr.norrafen.anonymizer.redaction.Redactor
import java.nio.file.Files
import java.nio.file.Path
import kotlin.io.path.createDirectories
import kotlin.io.path.exists
import kotlin.io.path.isDirectory
import kotlin.io.path.listDirectoryEntries
import kotlin.io.path.name
import kotlin.io.path.readText
import kotlin.io.path.writeText

/**
 * Loads the items the share buttons act on, already redacted, and writes an export back to disk.
 */
internal object Shares {

    const val LATEST_LOG = "latest.log"
    const val EXPORT_FILE = "latest-anonymized.log"

    fun latestLog(gameDir: Path, redactor: Redactor): Shared? {
        val file = gameDir.resolve("logs").resolve(LATEST_LOG)

        if (!file.exists()) return null

        return Shared(LATEST_LOG, redactor.redact(file.readText()))
    }

    fun lastCrashReport(gameDir: Path, redactor: Redactor): Shared? {
        val dir = gameDir.resolve("crash-reports")

        if (!dir.isDirectory()) return null

        // Picks the crash-*.txt file with the newest modification time; an empty folder gives
        // null.
        val last = dir.listDirectoryEntries("crash-*.txt").maxByOrNull { Files.getLastModifiedTime(it) }
            ?: return null

        // Crash reports go through CrashReports.redact with the redactor instead of being passed
        // to the redactor directly.
        return Shared(last.name, CrashReports.redact(last.readText(), redactor))
    }

    /** Writes next to the log and returns the written file. */
    fun export(gameDir: Path, shared: Shared): Path {
        val file = gameDir.resolve("logs").resolve(EXPORT_FILE)

        // Creates the logs folder if it is missing; writeText then replaces any earlier export.
        file.parent.createDirectories()
        file.writeText(shared.text)

        return file
    }
}
