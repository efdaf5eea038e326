package fr.norrafen.anonymizer.logs

import fr.norrafen.anonymizer.redaction.Redactor
import java.io.IOException
import java.nio.charset.StandardCharsets
import java.nio.file.Files
import java.nio.file.Path
import java.nio.file.StandardCopyOption
import java.security.MessageDigest
import java.util.LinkedHashSet
import java.util.zip.GZIPInputStream
import java.util.zip.GZIPOutputStream
import kotlin.io.path.listDirectoryEntries
import kotlin.io.path.name

/**
 * Redacts the `*.log.gz` archives left in `logs/`.
 *
 * File-by-file: each redacted archive is rewritten through a temporary file and an atomic move, so
 * an interruption never leaves a half-written archive in place. Already-processed archives are
 * remembered by fingerprint in [STATE_FILE] so they are not recompressed on every run.
 */
object ArchivedLogs {
    const val STATE_FILE: String = "anonymizer-redacted.txt"

    private const val TEMPORARY_SUFFIX: String = ".anonymizer.tmp"

    /**
     * Redacts every not-yet-processed archive in [logsDir]; returns how many archives were
     * processed. A failing archive is reported through [onFailure] and never blocks the others.
     */
    fun redactAll(logsDir: Path, redactor: Redactor, onFailure: (Path, IOException) -> Unit = { _, _ -> }): Int {
        // Temporaries are deleted before anything else. They do not match the `*.log.gz` pattern,
        // so they are never taken for archives.
        if (!Files.isDirectory(logsDir)) return 0
        // Temporaries left by an interrupted redaction.
        for (leftover in logsDir.listDirectoryEntries("*$TEMPORARY_SUFFIX")) Files.deleteIfExists(leftover)

        val state = logsDir.resolve(STATE_FILE)
        val known = if (Files.exists(state)) Files.readAllLines(state, StandardCharsets.UTF_8)
            .map(String::trim).filter(String::isNotEmpty).toSet()
        else emptySet()

        val present = LinkedHashSet<String>()
        var changed = 0
        // Sorting by name gives a fixed processing order from one run to the next.
        for (archive in logsDir.listDirectoryEntries("*.log.gz").sortedBy { it.name }) {
            try {
                val fingerprint = fingerprintOf(archive)
                // A known archive is still recorded in `present`, so the final pruning keeps its
                // fingerprint.
                if (fingerprint in known) {
                    present += fingerprint
                    continue
                }
                redact(archive, redactor)
                present += fingerprintOf(archive) // the redacted archive is now part of the baseline
                // The state is saved after each archive, so an interrupted run keeps its progress.
                // Known fingerprints not yet reached are kept too.
                Files.write(state, (known + present).sorted(), StandardCharsets.UTF_8)
                changed++
            } catch (failure: IOException) {
                // A failing archive adds nothing to `present`, so it is retried on the next run.
                onFailure(archive, failure)
            }
        }
        // Drop fingerprints of archives that are no longer present.
        if (present != known) Files.write(state, present.sorted(), StandardCharsets.UTF_8)
        return changed
    }

    /**
     * Lowercase hex of the SHA-256 digest, 64 characters.
     */
    private fun fingerprintOf(archive: Path): String =
        MessageDigest.getInstance("SHA-256").digest(Files.readAllBytes(archive))
            .joinToString("") { "%02x".format(it) }

    private fun redact(archive: Path, redactor: Redactor) {
        val text = Files.newInputStream(archive)
            .use { input -> GZIPInputStream(input).use { String(it.readBytes(), StandardCharsets.UTF_8) } }
        val redacted = redactor.redact(text)
        // Text that redaction leaves unchanged is not recompressed or rewritten.
        if (redacted == text) return
        val temporary = archive.resolveSibling(archive.name + TEMPORARY_SUFFIX)
        GZIPOutputStream(Files.newOutputStream(temporary)).use { it.write(redacted.toByteArray(StandardCharsets.UTF_8)) }
        // The temporary is a sibling, so the move stays in one directory. If an atomic move is
        // unsupported, the IOException reaches the caller's failure handler.
        Files.move(temporary, archive, StandardCopyOption.REPLACE_EXISTING, StandardCopyOption.ATOMIC_MOVE)
    }
}
