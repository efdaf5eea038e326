/*
 * Turns a chat message into the form shown on screen, according to the current chat settings.
 */
package fr.norrafen.anonymizer.client.chat

import fr.norrafen.anonymizer.chat.ChatAliases
import fr.norrafen.anonymizer.config.Config
import net.minecraft.client.Minecraft
import net.minecraft.network.chat.Component

object ChatDisplay {
    @JvmStatic
    fun forDisplay(message: Component): Component {
        val chat = Config.current.chat
        if (!chat.enabled) return message
        // The local user's own name is what ChatAliases.replace is given to match against the
        // configured alias.
        val name = Minecraft.getInstance().user.name
        return ChatAliases.replace(message, name, chat.alias)
    }
}
