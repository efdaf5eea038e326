// Stand-in for the game's ChatComponent: the stand-in chat prints each message it is given.
package net.minecraft.client.gui.components;

import net.minecraft.network.chat.Component;

public class ChatComponent {
    public void addMessage(Component message) {
        System.out.println("[CHAT] " + message.getString());
    }
}
