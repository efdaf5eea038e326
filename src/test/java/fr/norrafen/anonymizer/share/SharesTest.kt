/*
 * Checks that Shares gives null for both the latest log and the last crash report while those
 * files are absent. Once reports exist, it picks the one with the latest modification time and
 * returns it under its file name with the player name redacted.
 */
package fr.norrafen.anonymizer.share

import fr.norrafen.anonymizer.redaction.Identity
import fr.norrafen.anonymizer.redaction.Redactor
import java.nio.file.Files
import java.nio.file.Path
import java.nio.file.attribute.FileTime
import kotlin.io.path.createDirectories
import kotlin.io.path.writeText
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertNull
import org.junit.jupiter.api.Test
import org.junit.jupiter.api.io.TempDir

class SharesTest {

    @TempDir
    lateinit var gameDir: Path

    private val redactor = Redactor(Identity(playerName = "Steve"))

    @Test
    fun `the newest crash report is shared, and nothing when the files are missing`() {
        assertNull(Shares.latestLog(gameDir, redactor))
        assertNull(Shares.lastCrashReport(gameDir, redactor))

        val reports = gameDir.resolve("crash-reports").createDirectories()
        assertNull(Shares.lastCrashReport(gameDir, redactor))
        reports.resolve("crash-b-client.txt").writeText("old Steve")
        reports.resolve("crash-a-client.txt").writeText("new Steve")
        // Setting b's time to the epoch makes a newer by time while b sorts last by name, so the
        // check tells those two orders apart.
        Files.setLastModifiedTime(reports.resolve("crash-b-client.txt"), FileTime.fromMillis(0))

        assertEquals(Shared("crash-a-client.txt", "new <player>"), Shares.lastCrashReport(gameDir, redactor))
    }
}
