/*
 * Checks Coordinates.position, lookingAt and section in approximate mode with explicit steps and
 * in hide mode. Lines without coordinates, and the Y value, are checked to pass through.
 */
package fr.norrafen.anonymizer.debugscreen

import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Test

class CoordinatesTest {

    /**
     * The inputs hold halfway values and a fraction just under 50, so the rounding direction shows
     * in the expected output.
     */
    private val lines = listOf("XYZ: -1250.000 / 70.00000 / 49.999", "Block: 1250 70 -60", "Chunk: 78 4 -4", "Facing: north")
    private val targeted = listOf("\u00a7nTargeted Fluid: 12, 5, -160", "minecraft:water")

    @Test
    fun `approximate snaps X and Z to the nearest step and hides the chunk`() {
        val settings = CoordinateSettings(enabled = true, step = 100)

        // With step 100, halves go up: X -1250 gives ~-1200 and Block X 1250 gives ~1300. Z 49.999
        // gives ~0 and -60 gives ~-100. The chunk is hidden and Facing passes through.
        assertEquals(
            listOf("XYZ: ~-1200 / 70.00000 / ~0", "Block: ~1300 70 ~-100", "Chunk: <hidden>", "Facing: north"),
            Coordinates.position(lines, settings),
        )
        assertEquals(listOf("\u00a7nTargeted Fluid: ~0, 5, ~-200", "minecraft:water"), Coordinates.lookingAt(targeted, settings))
        // A step of 0 still rounds to a whole number, 12.6 to ~13, and a value that does not parse
        // as a number is hidden.
        assertEquals(listOf("XYZ: ~13 / 1 / <hidden>"), Coordinates.position(listOf("XYZ: 12.6 / 1 / 1.2.3"), settings.copy(step = 0)))
    }

    @Test
    fun `hide replaces every coordinate`() {
        val settings = CoordinateSettings(enabled = true, mode = CoordinateMode.HIDE)

        assertEquals(
            listOf("XYZ: <hidden>", "Block: <hidden>", "Chunk: <hidden>", "Facing: north"),
            Coordinates.position(lines, settings),
        )
        assertEquals(listOf("\u00a7nTargeted Fluid: <hidden>", "minecraft:water"), Coordinates.lookingAt(targeted, settings))
        // section is called with no settings and hides the section-relative numbers.
        assertEquals("Section-relative: <hidden>", Coordinates.section("Section-relative: 1 2 3"))
    }
}
