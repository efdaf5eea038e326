/*
 * Checks CrashReports.redact with an explicit Redactor, and in its one-argument form, which
 * depends on SessionRedactor.current and Config.current. The AfterEach resets both so no test
 * leaks global state.
 */
package fr.norrafen.anonymizer.crash

import fr.norrafen.anonymizer.config.AnonymizerConfig
import fr.norrafen.anonymizer.config.Config
import fr.norrafen.anonymizer.config.FeatureSwitch
import fr.norrafen.anonymizer.redaction.Identity
import fr.norrafen.anonymizer.redaction.Redactor
import fr.norrafen.anonymizer.redaction.SessionRedactor
import org.junit.jupiter.api.AfterEach
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertSame
import org.junit.jupiter.api.Test

class CrashReportsTest {

    /**
     * The input has a CPUs line before System Details, an indented continuation line, an empty
     * Identifier and labels meant to stay, so the expected output shows which lines are hidden.
     */
    private val report = "Description: Steve\n\tCPUs: 8\n\n-- System Details --\nDetails:\n" +
        "\tCPUs: 8\n\t\tfast ones\n\tGraphics card #0 name: Acme\n\tCPU Count: 4\n\tIdentifier: \n\tJava Version: 17\n"

    @AfterEach
    fun defaults() {
        Config.current = AnonymizerConfig()
        SessionRedactor.current = null
    }

    @Test
    fun `hardware values after System Details are hidden, with their continuation lines`() {
        // Only the CPUs and Graphics card values after the System Details header are hidden, and
        // their continuation line is removed. CPU Count, the empty Identifier and Java Version
        // stay, and the player name is replaced anywhere.
        assertEquals(
            "Description: <player>\n\tCPUs: 8\n\n-- System Details --\nDetails:\n" +
                "\tCPUs: <hidden>\n\tGraphics card #0 name: <hidden>\n\tCPU Count: 4\n\tIdentifier: \n\tJava Version: 17\n",
            CrashReports.redact(report, Redactor(Identity(playerName = "Steve"))),
        )
    }

    @Test
    fun `the report passes through without a session redactor or when turned off`() {
        // With no session redactor, the very same string instance comes back.
        assertSame(report, CrashReports.redact(report))

        SessionRedactor.current = Redactor(Identity(playerName = "Steve"))
        // Even with a redactor set, turning crash reports off returns the input unchanged.
        Config.current = AnonymizerConfig(crashReports = FeatureSwitch(false))
        assertSame(report, CrashReports.redact(report))
    }
}
