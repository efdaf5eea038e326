/*
 * Rewrites debug-screen text lines to mask system, memory and coordinate details according to the
 * current configuration. Each @JvmStatic entry point reads Config.current on every call. It
 * returns the lines unchanged when the debug screen, or for coordinates its nested setting, is
 * disabled. Otherwise the system and memory overloads map each line by its prefix through
 * disguise, which picks the real, hidden or replacement text.
 */
package fr.norrafen.anonymizer.debugscreen

import fr.norrafen.anonymizer.config.Config

object DebugScreens {

    @JvmStatic
    fun system(lines: Collection<String>): Collection<String> =
        Config.current.debugScreen.let { if (it.enabled) system(lines, it) else lines }

    @JvmStatic
    fun memory(lines: Collection<String>): Collection<String> =
        Config.current.debugScreen.let { if (it.enabled) memory(lines, it) else lines }

    @JvmStatic
    fun position(lines: Collection<String>): Collection<String> =
        coordinates()?.let { Coordinates.position(lines, it) } ?: lines

    @JvmStatic
    fun section(line: String): String = coordinates()?.let { Coordinates.section(line) } ?: line

    @JvmStatic
    fun lookingAt(lines: Collection<String>): Collection<String> =
        coordinates()?.let { Coordinates.lookingAt(lines, it) } ?: lines

    /**
     * Null when either the debug screen or its coordinate setting is off, so the callers above
     * fall back to the original lines.
     */
    private fun coordinates(): CoordinateSettings? =
        Config.current.debugScreen.takeIf { it.enabled }?.coordinates?.takeIf { it.enabled }

    /**
     * Captures a resolution such as 1920x1080 and the parenthesised vendor; a line that fails
     * matchEntire passes through unchanged.
     */
    private val display = Regex("Display: (\\d+x\\d+) \\((.*)\\)")
    private val window = Regex("Window: (\\d+x\\d+)(.*)")

    fun system(
        lines: Collection<String>,
        settings: DebugScreenSettings,
    ): List<String> {
        // The counter is captured by the map lambda, so the order of unlabeled lines decides which
        // one is treated as the GPU name and which as the driver.
        var unlabeledLines = 0
        return lines.map {
            when {
                it.startsWith("Java: ") -> "Java: ${disguise(settings.java, it.removePrefix("Java: "))}"
                it.startsWith("CPU: ") -> "CPU: ${disguise(settings.cpu, it.removePrefix("CPU: "))}"
                it.startsWith("Display: ") -> display.matchEntire(it)?.let { result ->
                    val (resolution, vendor) = result.destructured
                    "Display: ${disguise(settings.resolution, resolution)} (${disguiseVendor(settings.gpu, vendor)})"
                } ?: it

                it.startsWith("Window: ") -> window.matchEntire(it)?.let { result ->
                    val (resolution, detail) = result.destructured
                    "Window: ${disguise(settings.resolution, resolution)}$detail"
                } ?: it

                else -> {
                    // The first unlabeled line holds the GPU name, the second the driver
                    when (unlabeledLines++) {
                        0 -> disguiseName(settings.gpu, it)
                        1 -> disguise(settings.driver, it)
                        else -> it
                    }
                }
            }
        }
    }

    fun memory(
        lines: Collection<String>,
        settings: DebugScreenSettings,
    ): List<String> {
        return lines.map {
            if (it.startsWith("Mem: ")) "Mem: ${disguise(settings.memory, it.removePrefix("Mem: "))}"
            else it
        }
    }

    /**
     * REPLACE ignores the incoming value and returns the configured text.
     */
    private fun disguise(element: Element, value: String): String = when (element.mode) {
        Mode.SHOW -> value
        Mode.HIDE -> "<hidden>"
        Mode.REPLACE -> element.text
    }

    /**
     * GPU settings reuse disguise by building an Element from the shared mode, paired with either
     * the name text or the vendor text.
     */
    private fun disguiseName(gpu: Gpu, name: String): String = disguise(Element(gpu.mode, gpu.text), name)
    private fun disguiseVendor(gpu: Gpu, vendor: String): String = disguise(Element(gpu.mode, gpu.vendor), vendor)
}
