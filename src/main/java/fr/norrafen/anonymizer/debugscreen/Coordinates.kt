/*
 * Rewrites Debug Screen text one line at a time, matching prefixes or regexes, then either
 * snapping the first and third numbers to a grid or hiding the value. The middle number is always
 * copied as is. position and lookingAt share the approximate helper, while section ignores
 * settings. Lines with no recognised prefix or pattern are returned unchanged.
 */
package fr.norrafen.anonymizer.debugscreen

import kotlin.math.roundToLong

/**
 * Coordinate privacy for the Debug Screen.
 *
 * Depending on the [CoordinateMode], position lines are either replaced by `<hidden>` or have
 * their horizontal coordinates snapped to a `~grid` of [CoordinateSettings.step].
 */
object Coordinates {
    private val XYZ = Regex("""XYZ: (-?[\d.]+) / (-?[\d.]+) / (-?[\d.]+)""")
    private val BLOCK = Regex("""Block: (-?\d+) (-?\d+) (-?\d+)""")
    /**
     * Group 1 keeps any leading § formatting codes together with the label, so they survive the
     * rewrite.
     */
    private val TARGETED = Regex("""((?:§.)*Targeted (?:Block|Fluid)): (-?\d+), (-?\d+), (-?\d+)""")

    fun position(lines: Collection<String>, settings: CoordinateSettings): List<String> = lines.map { line ->
        when {
            line.startsWith("XYZ: ") -> {
                // A null m here means either HIDE mode or a prefixed line that doesn't fully
                // match, and both cases hide the whole line.
                val m = XYZ.matchEntire(line)?.takeIf { settings.mode == CoordinateMode.APPROXIMATE }
                if (m != null) {
                    "XYZ: ${approximate(m.groupValues[1], settings)} / " +
                        "${m.groupValues[2]} / ${approximate(m.groupValues[3], settings)}"
                } else {
                    "XYZ: <hidden>"
                }
            }

            line.startsWith("Block: ") -> {
                val m = BLOCK.matchEntire(line)?.takeIf { settings.mode == CoordinateMode.APPROXIMATE }
                if (m != null) {
                    "Block: ${approximate(m.groupValues[1], settings)} " +
                        "${m.groupValues[2]} ${approximate(m.groupValues[3], settings)}"
                } else {
                    "Block: <hidden>"
                }
            }

            // Chunk lines are hidden in every mode.
            line.startsWith("Chunk: ") -> "Chunk: <hidden>"
            else -> line
        }
    }

    /** Always hides the section-relative position line. */
    fun section(line: String): String = if (line.startsWith("Section-relative: ")) "Section-relative: <hidden>" else line

    fun lookingAt(lines: Collection<String>, settings: CoordinateSettings): List<String> = lines.map { line ->
        val m = TARGETED.matchEntire(line) ?: return@map line
        // Takes only group 1, the label with its formatting codes.
        val (kind) = m.destructured
        if (settings.mode == CoordinateMode.APPROXIMATE) {
            "$kind: ${approximate(m.groupValues[2], settings)}, " +
                "${m.groupValues[3]}, ${approximate(m.groupValues[4], settings)}"
        } else {
            "$kind: <hidden>"
        }
    }

    private fun approximate(value: String, settings: CoordinateSettings): String {
        // A step of zero or less becomes 1, so division never uses zero.
        val grid = settings.step.coerceAtLeast(1)
        // The regex accepts strings such as "1.2.3", which fail to parse and hide only this
        // component.
        val coordinate = value.toDoubleOrNull() ?: return "<hidden>"
        // Ties round toward positive infinity: with step 100, 250 gives 2.5, then 3, then "~300",
        // and -150 gives -1.5, then -1, then "~-100".
        val snapped = (coordinate / grid).roundToLong() * grid
        return "~$snapped"
    }
}
