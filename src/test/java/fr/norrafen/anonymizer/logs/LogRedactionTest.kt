package fr.norrafen.anonymizer.logs

import fr.norrafen.anonymizer.redaction.Identity
import fr.norrafen.anonymizer.redaction.Redactor
import org.apache.logging.log4j.core.LoggerContext
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Test

class LogRedactionTest {

    @Test
    fun `a second install wraps no appender again`() {
        val context = LoggerContext("test").apply { start() }
        val policy = RedactingRewritePolicy(Redactor(Identity(playerName = "Steve")))

        assertEquals(1, LogRedaction.install(context, policy))
        assertEquals(0, LogRedaction.install(context, policy))
        context.stop()
    }
}
