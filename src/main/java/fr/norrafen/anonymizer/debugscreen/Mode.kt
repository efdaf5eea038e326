/*
 * Three serializable display modes, written in serialized form as lowercase show, hide and
 * replace.
 */
package fr.norrafen.anonymizer.debugscreen

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class Mode {
    @SerialName("show")
    SHOW,
    @SerialName("hide")
    HIDE,
    @SerialName("replace")
    REPLACE,
}
