/*
 * Checks ArchivedLogs.redactAll on a temporary logs folder of gzip archives. It covers the count
 * returned, the failure callback, removal of leftover temporary files, and the state file that
 * records handled archives so later runs skip them.
 */
package fr.norrafen.anonymizer.logs

import fr.norrafen.anonymizer.redaction.Identity
import fr.norrafen.anonymizer.redaction.Redactor
import java.io.IOException
import java.nio.file.Files
import java.nio.file.Path
import java.util.zip.GZIPInputStream
import java.util.zip.GZIPOutputStream
import kotlin.io.path.exists
import kotlin.io.path.writeText
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertFalse
import org.junit.jupiter.api.Test
import org.junit.jupiter.api.io.TempDir

class ArchivedLogsTest {

    @TempDir
    lateinit var logs: Path

    private val redactor = Redactor(Identity(playerName = "Steve"))

    /**
     * Writes text gzip-compressed under the given name, as a rotated archive would be.
     */
    private fun archive(name: String, text: String): Path =
        logs.resolve(name).also { file -> GZIPOutputStream(Files.newOutputStream(file)).use { it.write(text.toByteArray()) } }

    private fun read(file: Path) = GZIPInputStream(Files.newInputStream(file)).use { String(it.readBytes()) }

    @Test
    fun `each archive is redacted once, and a broken one neither stops the others nor is remembered`() {
        val broken = logs.resolve("2026-01-01-1.log.gz").also { it.writeText("not gzip") }
        val good = archive("2026-01-02-1.log.gz", "Steve joined")
        // A leftover temporary file stands for a rewrite that never finished.
        val leftover = logs.resolve("2026-01-03-1.log.gz.anonymizer.tmp").also { it.writeText("half") }
        val failures = mutableListOf<Path>()

        // Returns 1 because only the valid archive is rewritten; the broken one goes to the
        // callback and the run carries on.
        assertEquals(1, ArchivedLogs.redactAll(logs, redactor) { path, _: IOException -> failures.add(path) })
        assertEquals("<player> joined", read(good))
        assertEquals(listOf(broken), failures)
        // The run deletes the leftover temporary file.
        assertFalse(leftover.exists())

        // The second run skips the good archive, so 0 are redacted, but it tries the broken one
        // again and reports it, since failures are not recorded.
        assertEquals(0, ArchivedLogs.redactAll(logs, redactor) { path, _ -> failures.add(path) })
        assertEquals(listOf(broken, broken), failures)
    }

    @Test
    fun `fingerprints of archives that are gone are dropped from the state file`() {
        val gone = archive("2026-01-01-1.log.gz", "Steve left")
        ArchivedLogs.redactAll(logs, redactor)
        Files.delete(gone)
        archive("2026-01-02-1.log.gz", "nothing to hide")

        // The new archive holds no name yet counts as 1, so the count covers archives processed
        // and not only ones that changed.
        assertEquals(1, ArchivedLogs.redactAll(logs, redactor))
        // The state file has one line: the deleted archive's entry is dropped and only the new one
        // remains.
        assertEquals(1, Files.readAllLines(logs.resolve(ArchivedLogs.STATE_FILE)).size)
    }
}
