/*
 * Pairs a file name with the text that Shares produces for copying or exporting.
 */
package fr.norrafen.anonymizer.share

internal data class Shared(val fileName: String, val text: String)
