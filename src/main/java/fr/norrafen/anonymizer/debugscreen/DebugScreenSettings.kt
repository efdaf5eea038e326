/*
 * Holds the serializable debug screen settings: a master enable flag, a Mode per java, CPU,
 * resolution, GPU, driver and memory entry (with fixed replacement text for the REPLACE defaults),
 * and coordinate settings.
 */
package fr.norrafen.anonymizer.debugscreen

import kotlinx.serialization.Serializable

/**
 * Every property has a default, so kotlinx.serialization can decode input that leaves out any
 * field and uses these values: java and memory are SHOW, and the other hardware entries are
 * REPLACE.
 */
@Serializable
data class DebugScreenSettings(
    val enabled: Boolean = true,

    val java: Element = Element(Mode.SHOW),
    val cpu: Element = Element(Mode.REPLACE, "16x AMD Ryzen 7 7800X3D 8-Core Processor"),
    val resolution: Element = Element(Mode.REPLACE, "1920x1080"),
    val gpu: Gpu = Gpu(Mode.REPLACE, "NVIDIA GeForce RTX 5070/PCIe/SSE2", "NVIDIA Corporation"),
    val driver: Element = Element(Mode.REPLACE, "OpenGL 4.6.0 NVIDIA 581.57"),
    val memory: Element = Element(Mode.SHOW),

    val coordinates: CoordinateSettings = CoordinateSettings()
)
