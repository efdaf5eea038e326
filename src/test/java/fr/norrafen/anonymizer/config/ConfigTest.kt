/*
 * Checks that Config.load accepts a file that opens with a byte-order mark and sets only the chat
 * alias. Every other field takes its AnonymizerConfig default, and nothing is reported through the
 * problem callback.
 */
package fr.norrafen.anonymizer.config

import java.nio.file.Path
import kotlin.io.path.writeText
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Test
import org.junit.jupiter.api.io.TempDir

class ConfigTest {

    @Test
    fun `a file with a byte-order mark and missing sections loads with defaults for the rest`(@TempDir dir: Path) {
        val file = dir.resolve(Config.FILE_NAME).apply { writeText("\uFEFF{\"chat\": {\"alias\": \"Anon\"}}") }
        val problems = mutableListOf<Exception>()

        val config = Config.load(file) { problems += it }

        // The expected value is the default config with only chat.alias changed.
        assertEquals(AnonymizerConfig().copy(chat = AnonymizerConfig().chat.copy(alias = "Anon")), config)
        assertEquals(emptyList<Exception>(), problems)
    }
}
