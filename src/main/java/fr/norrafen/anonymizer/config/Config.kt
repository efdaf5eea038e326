package fr.norrafen.anonymizer.config

import java.io.IOException
import java.nio.file.Files
import java.nio.file.Path
import kotlin.io.path.readText
import kotlin.io.path.writeText
import kotlinx.serialization.SerializationException
import kotlinx.serialization.json.Json

/**
 * Reads and writes the configuration file.
 *
 * [load] returns the file's values, or plain defaults when the file cannot be
 * read or parsed, and reports the problem through `onProblem` instead of
 * throwing.
 */
object Config {

    const val FILE_NAME = "anonymizer.json"

    /**
     * Stripped before decoding so that a file saved with a byte-order mark still parses.
     */
    private const val BOM = "\uFEFF"

    private val JSON = Json {
        prettyPrint = true
        // Default values are written too, so the file shows every key.
        encodeDefaults = true
    }

    /** The config in use. */
    @Volatile
    var current: AnonymizerConfig = AnonymizerConfig()

    fun load(file: Path, onProblem: (Exception) -> Unit = {}): AnonymizerConfig {
        // A missing file is created with defaults so there is a full file to edit. A failed write
        // is only reported, and the defaults still apply.
        if (!Files.exists(file)) {
            val defaults = AnonymizerConfig()
            try {
                save(file, defaults)
            } catch (e: IOException) {
                onProblem(e)
            }
            return defaults
        }
        return try {
            JSON.decodeFromString<AnonymizerConfig>(file.readText().removePrefix(BOM))
        } catch (e: IOException) {
            onProblem(e)
            AnonymizerConfig()
        } catch (e: SerializationException) {
            onProblem(e)
            AnonymizerConfig()
        }
    }

    fun save(file: Path, config: AnonymizerConfig) {
        // Parent is null for a bare file name. Otherwise, missing directories are created before
        // writing.
        file.parent?.let { Files.createDirectories(it) }
        file.writeText(JSON.encodeToString(AnonymizerConfig.serializer(), config) + "\n")
    }
}
