package fr.norrafen.anonymizer.logs

import org.apache.logging.log4j.core.LoggerContext
import org.apache.logging.log4j.core.appender.rewrite.RewriteAppender
import org.apache.logging.log4j.core.appender.rewrite.RewritePolicy
import org.apache.logging.log4j.core.config.AppenderRef
import org.apache.logging.log4j.core.config.Configuration
import org.apache.logging.log4j.core.Appender

/**
 * Puts a [RewriteAppender] in front of every appender attached to a logger (one rewrite appender
 * per wrapped appender name, shared by all loggers), so every event is passed through the given
 * policy before reaching the original appender. Appenders that are already wrappers are skipped.
 */
object LogRedaction {
    private const val PREFIX = "anonymizer-redaction-"

    fun install(context: LoggerContext, policy: RewritePolicy): Int {
        val configuration = context.configuration
        val wrappers = mutableMapOf<String, Appender>()
        // `distinct` rewires a logger only once, even if the root logger also appears in
        // `loggers`.
        for (logger in (configuration.loggers.values + configuration.rootLogger).distinct()) {
            val refs = logger.appenderRefs.associateBy { it.ref }
            // Skipping prefixed names keeps a second install from wrapping the wrappers.
            for (name in logger.appenders.keys.filterNot { it.startsWith(PREFIX) }) {
                // One wrapper per appender name, shared by every logger that uses it.
                val wrapper = wrappers.getOrPut(name) { wrap(configuration, name, policy) }
                logger.removeAppender(name)
                // The original reference's level and filter move to the wrapper. Both are null
                // when the logger has no such ref.
                logger.addAppender(wrapper, refs[name]?.level, refs[name]?.filter)
            }
        }
        // Loggers only pick up the rewired configs after this call.
        context.updateLoggers()
        return wrappers.size
    }

    private fun wrap(configuration: Configuration, name: String, policy: RewritePolicy): Appender {
        // "true" is ignoreExceptions. The wrapper reaches the original appender by name through
        // `configuration`.
        val wrapper = RewriteAppender.createAppender(
            "$PREFIX$name",
            "true",
            arrayOf(AppenderRef.createAppenderRef(name, null, null)),
            configuration,
            policy,
            null,
        )!!
        // The wrapper is started before it is registered and attached.
        wrapper.start()
        configuration.addAppender(wrapper)
        return wrapper
    }
}
