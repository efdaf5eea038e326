/*
 * Holds the share menu's translation keys: the copy-log keybinding name, the copied and exported
 * confirmations, the missing-log and missing-crash-report notices and a failure message.
 */
package fr.norrafen.anonymizer.share

/** Translation keys of the share menu. */
internal object ShareTexts {

    const val COPY_LOG_KEY = "key.anonymizer.copy_log"

    const val COPIED = "anonymizer.share.copied"
    const val EXPORTED = "anonymizer.share.exported"

    const val NO_LOG = "anonymizer.share.no_log"
    const val NO_CRASH_REPORT = "anonymizer.share.no_crash_report"

    const val FAILED = "anonymizer.share.failed"
}
