package fr.norrafen.anonymizer.gameversion

import org.slf4j.Logger
import org.slf4j.LoggerFactory

/**
 * The game routes slf4j to log4j-core, so these lines reach latest.log and its redaction.
 */
internal fun gameLogger(name: String): Logger =
    LoggerFactory.getLogger(name)
