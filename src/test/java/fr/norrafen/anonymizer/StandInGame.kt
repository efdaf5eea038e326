package fr.norrafen.anonymizer

import java.nio.file.Path
import java.util.concurrent.TimeUnit
import kotlin.io.path.Path

/**
 * Starts the stand-in game in its own JVM on [gameDir], signed in as Steve, as the launcher does.
 * When [awaiting] is given, waits for a printed line holding it first; then plays [actions] and
 * returns all that the game printed.
 */
internal fun play(gameDir: Path, vararg actions: String, awaiting: String? = null): String {
    val java = Path(System.getProperty("java.home"), "bin", "java").toString()
    val process = ProcessBuilder(
        java, "-cp", System.getProperty("java.class.path"), "net.minecraft.client.main.Main",
        "--username", "Steve", "--uuid", "0123456789abcdef0123456789abcdef",
        "--accessToken", "secret-token", "--gameDir", gameDir.toString(),
    ).redirectErrorStream(true).start()
    val output = process.inputStream.bufferedReader()
    val shown = StringBuilder()
    while (awaiting != null && awaiting !in shown) {
        shown.appendLine(output.readLine() ?: break)
    }
    process.outputStream.bufferedWriter().use { it.write(actions.joinToString("\n", postfix = "\n")) }
    shown.append(output.readText())
    check(process.waitFor(60, TimeUnit.SECONDS)) { "The stand-in game did not stop" }
    return shown.toString()
}
