/*
 * Holds a serializable mode with text and vendor strings that may be omitted.
 */
package fr.norrafen.anonymizer.debugscreen

import kotlinx.serialization.Serializable

@Serializable
data class Gpu(
    val mode: Mode,
    val text: String = "",
    val vendor: String = "",
)
