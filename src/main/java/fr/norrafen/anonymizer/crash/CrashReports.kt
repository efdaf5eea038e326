package fr.norrafen.anonymizer.crash

import fr.norrafen.anonymizer.AnonymizerMod
import fr.norrafen.anonymizer.config.Config
import fr.norrafen.anonymizer.redaction.Redactor
import fr.norrafen.anonymizer.redaction.SessionRedactor

/**
 * Routes crash-report text through the session [Redactor]. When the crash-reports feature is disabled or
 * no session redactor exists, the text passes through untouched; otherwise hardware details in the System
 * Details block are masked before the session cleaning is applied.
 */
object CrashReports {
    private const val SYSTEM_DETAILS = "-- System Details --"

    /** Keys whose values describe the machine; their values are replaced with `<hidden>`. */
    private val MASKED_KEYS
        = setOf(
            // OS and CPU.
            "Operating System",
            "Operating System Version",
            "Processor Vendor",
            "Processor Name",
            "Identifier",
            "Microarchitecture",
            "Frequency (GHz)",
            "Number of physical packages",
            "Number of physical CPUs",
            "Number of logical CPUs",
            "CPUs",
            "CPU",
            // GPU.
            "Backend API",
            "Graphics Device",
            "Graphics Vendor",
            "Graphics Drivers",
            "Graphics Device Type",
            "GPU Warnings"
        )

    /** Indexed GPU and memory-slot entries are masked too. */
    private val MASKED_PREFIXES
        = listOf("Graphics card #", "Memory slot #")

    /**
     * Returns [report] redacted. [SessionRedactor.current] is captured once: if it is null, or the feature
     * is disabled, the text is returned untouched. A cleaning failure is logged and the original report
     * returned.
     */
    @JvmStatic
    fun redact(report: String): String {
        if (!Config.current.crashReports.enabled) {
            return report
        }
        // Reading the redactor once means it cannot become null between the check and its use.
        val redactor = SessionRedactor.current ?: return report
        return try {
            redact(report, redactor)
        } catch (failure: RuntimeException) {
            // Fail open: a redactor bug must never withhold the report itself.
            AnonymizerMod.LOGGER.warn("Crash report not redacted", failure)
            report
        }
    }

    /** The pure pipeline: hardware masking in the System Details block, then session cleaning. */
    fun redact(report: String, redactor: Redactor): String {
        val systemDetails = report.indexOf(SYSTEM_DETAILS)
        val masked
            = if (systemDetails < 0) {
                report
            } else {
                // Only text from the first System Details marker onward is masked, so stack traces
                // and earlier sections reach the session redactor unchanged.
                report.substring(0, systemDetails) + maskHardware(report.substring(systemDetails))
            }
        return redactor.redact(masked)
    }

    /**
     * Replaces the value of every masked key with `<hidden>`, keeping the leading tab. Continuation lines
     * of a masked entry are dropped along with its value.
     */
    private fun maskHardware(details: String): String {
        val lines
            = details.split('\n')
        val masked
            = ArrayList<String>(lines.size)
        var i
            = 0
        while (i < lines.size) {
            // An entry is its key line plus the lines starting with two tabs that continue its value.
            val start
                = i
            // The do-while always advances at least one line, so the outer loop ends even on a
            // line that starts with two tabs.
            do {
                i++
            } while (i < lines.size && lines[i].startsWith("\t\t"))
            val entry
                = lines.subList(start, i)
            // A key line is tab-indented and holds ": ".
            val key
                = entry[0].takeIf { it.startsWith("\t") && ": " in it }?.substring(1)?.substringBefore(": ")
            // An entry with a blank value and no continuation lines is left as is.
            val valued
                = entry[0].substringAfter(": ").isNotBlank() || entry.size > 1
            if (key != null && valued && isMasked(key)) {
                // A masked entry collapses to a single line. For example, "\tCPUs: 8" followed by
                // two continuation lines becomes the one line "\tCPUs: <hidden>".
                masked += "\t$key: <hidden>"
            } else {
                masked.addAll(entry)
            }
        }
        // Splitting and rejoining on '\n' keeps a trailing empty line, so unmasked text keeps its
        // line breaks.
        return masked.joinToString("\n")
    }

    /**
     * Keys match either exactly or by prefix. "Graphics card #0 name" matches "Graphics card #",
     * while "CPU Count" matches neither.
     */
    private fun isMasked(key: String): Boolean {
        if (key in MASKED_KEYS) {
            return true
        }
        for (prefix in MASKED_PREFIXES) {
            if (key.startsWith(prefix)) {
                return true
            }
        }
        return false
    }
}
