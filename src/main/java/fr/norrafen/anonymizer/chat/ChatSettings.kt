/*
 * Serializable chat options; fields absent from decoded data fall back to these defaults.
 */
package fr.norrafen.anonymizer.chat

import kotlinx.serialization.Serializable

@Serializable
data class ChatSettings(
    val enabled: Boolean = true,
    val alias: String = "Me",
)
