/*
 * Chooses between grid-rounding and hiding coordinates, serialized under lowercase names.
 */
package fr.norrafen.anonymizer.debugscreen

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class CoordinateMode {
    @SerialName("approximate")
    APPROXIMATE,

    @SerialName("hide")
    HIDE,
}
