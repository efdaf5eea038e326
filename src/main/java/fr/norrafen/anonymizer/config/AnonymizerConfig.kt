package fr.norrafen.anonymizer.config

import fr.norrafen.anonymizer.chat.ChatSettings
import fr.norrafen.anonymizer.debugscreen.DebugScreenSettings
import kotlinx.serialization.Serializable

/**
 * Settings read from the config file. Every section has a default, so a file
 * that leaves a section out still loads.
 */
@Serializable
data class AnonymizerConfig(
    val logs: FeatureSwitch = FeatureSwitch(),
    val crashReports: FeatureSwitch = FeatureSwitch(),
    val debugScreen: DebugScreenSettings = DebugScreenSettings(),
    val share: FeatureSwitch = FeatureSwitch(),
    val chat: ChatSettings = ChatSettings(),
)
