// Stand-in for the game's ChatComponent: the stand-in chat prints each message it is given, after
// calling ChatDisplay.forDisplay where the mod's mixin injects.
package net.minecraft.client.gui.components;

import fr.norrafen.anonymizer.client.chat.ChatDisplay;
import net.minecraft.network.chat.Component;

public class ChatComponent {
    public void addMessage(Component message) {
        System.out.println("[CHAT] " + ChatDisplay.forDisplay(message).getString());
    }
}
