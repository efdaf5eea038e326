package fr.norrafen.anonymizer.redaction

/** Une substitution prévue dans un texte. */
data class Replacement(val text: String, val replacement: String)
