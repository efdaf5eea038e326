/*
 * Serializable coordinate-privacy options; defaults are disabled, approximate mode, grid step 100.
 */
package fr.norrafen.anonymizer.debugscreen

import kotlinx.serialization.Serializable

@Serializable
data class CoordinateSettings(
    val enabled: Boolean = false,
    val mode: CoordinateMode = CoordinateMode.APPROXIMATE,
    val step: Int = 100,
)
