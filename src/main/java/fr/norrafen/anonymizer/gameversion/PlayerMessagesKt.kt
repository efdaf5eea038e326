/*
 * Extension that sends a chat component to a server player as a system message.
 */
package fr.norrafen.anonymizer.gameversion

import net.minecraft.network.chat.Component
import net.minecraft.server.level.ServerPlayer

internal fun ServerPlayer.sendSystemText(text: Component) {
    sendSystemMessage(text)
}
