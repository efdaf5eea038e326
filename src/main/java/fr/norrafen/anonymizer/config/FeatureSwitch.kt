package fr.norrafen.anonymizer.config

import kotlinx.serialization.Serializable

/** On/off switch for a redaction feature's config section; enabled by default. */
@Serializable
data class FeatureSwitch(val enabled: Boolean = true)
