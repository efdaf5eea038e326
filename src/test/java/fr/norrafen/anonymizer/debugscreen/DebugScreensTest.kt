/*
 * Checks DebugScreens.system with explicit settings, and the position and system forms that read
 * Config.current. The AfterEach restores Config.current to defaults.
 */
package fr.norrafen.anonymizer.debugscreen

import fr.norrafen.anonymizer.config.AnonymizerConfig
import fr.norrafen.anonymizer.config.Config
import org.junit.jupiter.api.AfterEach
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertSame
import org.junit.jupiter.api.Test

class DebugScreensTest {

    @AfterEach
    fun defaults() {
        Config.current = AnonymizerConfig()
    }

    @Test
    fun `the first two unlabeled lines are the GPU and the driver`() {
        val settings = DebugScreenSettings(
            cpu = Element(Mode.HIDE),
            resolution = Element(Mode.SHOW),
            gpu = Gpu(Mode.REPLACE, "GPU", "Vendor"),
            driver = Element(Mode.HIDE),
        )
        // The fourth and fifth lines have no label colon, so they are the first two unlabeled
        // lines; Other is a third.
        val lines = listOf("CPU: 8x amd64", "Display: 800x600 (Acme)", "Window: 800x600 fullscreen", "Acme X1", "4.6 Acme", "Other")

        // The GPU line is replaced by its set name and the Display vendor by the set vendor, while
        // the driver is hidden. Resolution, Window and the third unlabeled line pass through.
        assertEquals(
            listOf("CPU: <hidden>", "Display: 800x600 (Vendor)", "Window: 800x600 fullscreen", "GPU", "<hidden>", "Other"),
            DebugScreens.system(lines, settings),
        )
    }

    @Test
    fun `lines pass through when the debug screen or its coordinates are turned off`() {
        val lines = listOf("Java: 17", "XYZ: 1.0 / 2.0 / 3.0")
        Config.current = AnonymizerConfig(debugScreen = DebugScreenSettings(java = Element(Mode.HIDE)))
        // Coordinates are off by default, so position returns the same list even though a Java
        // setting is active.
        assertSame(lines, DebugScreens.position(lines))

        Config.current = AnonymizerConfig(
            debugScreen = DebugScreenSettings(enabled = false, java = Element(Mode.HIDE), coordinates = CoordinateSettings(true)),
        )
        // With the whole debug screen off, system and position both return the input unchanged
        // despite the Java and coordinate settings.
        assertSame(lines, DebugScreens.system(lines))
        assertSame(lines, DebugScreens.position(lines))
    }
}
