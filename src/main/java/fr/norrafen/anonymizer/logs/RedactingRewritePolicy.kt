package fr.norrafen.anonymizer.logs

import fr.norrafen.anonymizer.redaction.Redactor
import org.apache.logging.log4j.core.LogEvent
import org.apache.logging.log4j.core.appender.rewrite.RewritePolicy
import org.apache.logging.log4j.core.impl.Log4jLogEvent
import org.apache.logging.log4j.message.SimpleMessage

/**
 * Hands each event on with its formatted message passed through [redactor], so the appenders
 * behind the rewrite wrappers only ever write redacted lines.
 */
class RedactingRewritePolicy(private val redactor: Redactor) : RewritePolicy {
    override fun rewrite(source: LogEvent): LogEvent =
        Log4jLogEvent.Builder(source)
            .setMessage(SimpleMessage(redactor.redact(source.message.formattedMessage)))
            .build()
}
