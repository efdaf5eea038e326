/*
 * Serializable setting that pairs a Mode with its replacement text.
 */
package fr.norrafen.anonymizer.debugscreen

import kotlinx.serialization.Serializable

@Serializable
data class Element(val mode: Mode, val text: String = "")
