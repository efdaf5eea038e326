/*
 * Each test launches the game through play, in its own JVM on a fresh temporary directory, signed
 * in under a player name. It feeds console actions such as log, chat, key, crash, f3 and slash
 * commands. It then checks the printed output, whose [CHAT], [CLIPBOARD] and [F3] prefixes tell
 * where text went, and the files left behind: latest.log, archives, the config, crash reports and
 * the export. Since each play call is a full launch, a config file written between calls is read
 * at the next start.
 */
package fr.norrafen.anonymizer

import fr.norrafen.anonymizer.config.Config
import java.nio.file.Files
import java.nio.file.Path
import java.util.zip.GZIPInputStream
import java.util.zip.GZIPOutputStream
import kotlin.io.path.createDirectories
import kotlin.io.path.listDirectoryEntries
import kotlin.io.path.readText
import kotlin.io.path.writeText
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertFalse
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test
import org.junit.jupiter.api.io.TempDir

/** Each job of the mod, through the stand-in game as a player meets it. */
class GameTest {

    @TempDir
    lateinit var gameDir: Path

    /**
     * A getter, so each use rereads latest.log as the most recent play run left it.
     */
    private val latestLog get() = gameDir.resolve("logs/latest.log").readText()
    private val configFile get() = gameDir.resolve("config/anonymizer.json")

    @Test
    fun `pre-launch redacts new log lines and archived logs with the launch identity`() {
        // The archive exists before launch, so it must be rewritten in place at pre-launch;
        // awaiting the redaction count below holds back the actions until that work is reported.
        val archive = gameDir.resolve("logs").createDirectories().resolve("2026-01-01-1.log.gz")
        GZIPOutputStream(Files.newOutputStream(archive)).use { it.write("Steve left C:\\Users\\Alex".toByteArray()) }

        play(
            gameDir,
            "log Opened C:\\Users\\Alex\\saves as Steve (01234567-89ab-cdef-0123-456789abcdef) --accessToken abc",
            awaiting = "Redacted 1 archived log(s)",
        )

        // The logged UUID is the dashed form of the undashed one given at launch, and the logged
        // token differs from the launch token. Both are still replaced, the token because it
        // follows --accessToken.
        assertTrue("Opened C:\\Users\\<user>\\saves as <player> (<uuid>) --accessToken <token>" in latestLog, latestLog)
        val archived = GZIPInputStream(Files.newInputStream(archive)).use { String(it.readBytes()) }
        // Decompressing and comparing the whole text shows that the file is still valid gzip and
        // holds only the redacted line.
        assertEquals("<player> left C:\\Users\\<user>", archived)
    }

    @Test
    fun `the config file is created, read, or left aside with defaults when broken`() {
        // A first run with no config file writes one with the defaults, whose alias is Me.
        play(gameDir)
        assertTrue("\"alias\": \"Me\"" in configFile.readText())

        // With logs and share both off, the name stays in latest.log, and the share command is not
        // registered, so the chat calls it unknown.
        configFile.writeText("""{"logs": {"enabled": false}, "share": {"enabled": false}}""")
        val unshared = play(gameDir, "log Steve was here", "/anonymizer share log")
        assertTrue("Steve was here" in latestLog, latestLog)
        assertTrue("[CHAT] Unknown or incomplete command: anonymizer share log" in unshared, unshared)

        // Unparsable JSON is reported as not used, and that run applies the defaults, so log
        // redaction is on again.
        configFile.writeText("{ broken")
        val broken = play(gameDir, "log Steve was here")
        assertTrue("Config file anonymizer.json not used, defaults apply" in broken, broken)
        assertTrue("<player> was here" in latestLog, latestLog)
    }

    @Test
    fun `settings commands save the toggle, or keep it for the session when saving fails`() {
        // Replies come in command order, and both changes are saved, which Config.load reading the
        // file back confirms.
        val shown = play(gameDir, "/anonymizer coordinates on", "/anonymizer chat off")
        assertTrue("[CHAT] Coordinate hiding: on\n[CHAT] Chat alias: off" in shown, shown)
        val saved = Config.load(configFile)
        assertTrue(saved.debugScreen.coordinates.enabled)
        assertFalse(saved.chat.enabled)

        // Replacing the config folder with a plain file of the same name makes saving fail; the
        // command still applies the setting for this session and says so.
        Files.delete(configFile)
        Files.delete(configFile.parent)
        configFile.parent.writeText("not a folder")
        val unsaved = play(gameDir, "/anonymizer f3 off")
        assertTrue("[CHAT] Setting applied for this session, but the config file could not be saved" in unsaved, unsaved)
    }

    @Test
    fun `share copies the redacted log and crash report and exports the log`() {
        // The report's CPUs line has an indented continuation line; the expected clipboard text
        // below drops it along with the hidden value, while Java stays.
        gameDir.resolve("crash-reports").createDirectories().resolve("crash-2026-01-01_10.00.00-client.txt")
            .writeText("Description: Steve crashed\n\n-- System Details --\n\tCPUs: 8\n\t\tfast\n\tJava: 17\n")

        val shown = play(
            gameDir,
            "log Steve was here",
            "key key.anonymizer.copy_log",
            "/anonymizer share crash",
            "/anonymizer share export",
        )

        assertTrue("[CHAT] Copied latest.log, redacted, to the clipboard" in shown, shown)
        // The log's clipboard text runs from the first [CLIPBOARD] marker to the next [CHAT] line,
        // which the crash command prints after it.
        val copiedLog = shown.substringAfter("[CLIPBOARD] ").substringBefore("[CHAT]")
        assertTrue("<player> was here" in copiedLog && "Steve" !in copiedLog, copiedLog)
        assertTrue("[CHAT] Copied crash-2026-01-01_10.00.00-client.txt, redacted, to the clipboard" in shown, shown)
        assertTrue("[CLIPBOARD] Description: <player> crashed\n\n-- System Details --\n\tCPUs: <hidden>\n\tJava: 17\n" in shown, shown)
        // The export is written beside latest.log, and the chat message names its full path.
        val export = gameDir.resolve("logs/latest-anonymized.log")
        assertTrue("[CHAT] Redacted log exported to $export" in shown, shown)
        assertTrue("<player> was here" in export.readText())
    }

    @Test
    fun `share tells a missing crash report and a log it cannot read`() {
        // A directory at the latest.log path makes reading it throw an IOException. The share code
        // logs this with the action name and shows the generic failure message. With no
        // crash-reports folder, the crash action says there is none.
        gameDir.resolve("logs/latest.log").createDirectories()

        val shown = play(gameDir, "/anonymizer share crash", "/anonymizer share log")

        assertTrue("[CHAT] There is no crash report to share" in shown, shown)
        assertTrue("Share log failed: java.io.IOException" in shown, shown)
        assertTrue("[CHAT] Sharing failed; see the log" in shown, shown)
    }

    @Test
    fun `chat shows the alias in place of the player's name until chat is turned off`() {
        // The alias replaces the name in both the sender and the text; once turned off, the same
        // line shows unchanged, so the setting is read for each message.
        val shown = play(gameDir, "chat <Steve> hello Steve", "/anonymizer chat off", "chat <Steve> hello Steve")

        assertTrue("[CHAT] <Me> hello Me\n[CHAT] Chat alias: off\n[CHAT] <Steve> hello Steve" in shown, shown)
    }

    @Test
    fun `the debug screen replaces the hardware, and approximates coordinates once turned on`() {
        // The first f3 line keeps exact coordinates because coordinate hiding starts off; after
        // turning it on, the same position is approximated.
        val shown = play(gameDir, "f3 1234.5 64 -987.25", "/anonymizer coordinates on", "f3 1234.5 64 -987.25")

        assertTrue(
            "[F3] Display: 1920x1080 (NVIDIA Corporation)\n[F3] NVIDIA GeForce RTX 5070/PCIe/SSE2\n" +
                "[F3] OpenGL 4.6.0 NVIDIA 581.57\n[F3] Mem: " in shown,
            shown,
        )
        assertTrue("[F3] XYZ: 1234.500 / 64.00000 / -987.250\n[F3] Block: 1234 64 -988\n" in shown, shown)
        // In this run X 1234.5 becomes ~1200 and Z -987.25 becomes ~-1000, while Y stays exact.
        // The chunk and section-relative lines are hidden, and the targeted block keeps its Y of
        // 63.
        assertTrue(
            "[F3] XYZ: ~1200 / 64.00000 / ~-1000\n[F3] Block: ~1200 64 ~-1000\n[F3] Chunk: <hidden>\n" +
                "[F3] Section-relative: <hidden>\n" in shown && "Targeted Block: ~1200, 63, ~-1000\n" in shown,
            shown,
        )
    }

    @Test
    fun `a crash report is saved with the hardware hidden and the player replaced`() {
        play(gameDir, "crash Steve fell out of the world")

        // single() fails unless the crash action wrote exactly one client crash report.
        val report = gameDir.resolve("crash-reports").listDirectoryEntries("crash-*-client.txt").single().readText()
        assertTrue("Description: <player> fell out of the world" in report, report)
        // The operating system value is hidden while the Java Version line keeps its label, so
        // hiding works label by label.
        assertTrue("\tOperating System: <hidden>\n\tJava Version: " in report, report)
        assertTrue("\tCPUs: <hidden>\n" in report && "Steve" !in report, report)
    }
}
