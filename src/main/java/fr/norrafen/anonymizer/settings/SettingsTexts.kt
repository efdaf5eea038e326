package fr.norrafen.anonymizer.settings

/** Translation keys of the anonymizer's own settings screen. */
internal object SettingsTexts {

    /**
     * All keys here share the anonymizer.settings prefix; header keys follow the same pattern.
     */
    const val ON = "anonymizer.settings.on"
    const val OFF = "anonymizer.settings.off"
    const val NOT_SAVED = "anonymizer.settings.not_saved"

    /** Section headers. */
    const val CHAT = "anonymizer.settings.chat"
    const val COORDINATES = "anonymizer.settings.coordinates"
    const val DEBUG_SCREEN = "anonymizer.settings.debug_screen"
}
