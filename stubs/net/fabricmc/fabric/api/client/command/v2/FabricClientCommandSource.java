// Stand-in for Fabric API's client command source: feedback and errors go to the chat, as in the game.
package net.fabricmc.fabric.api.client.command.v2;

import net.minecraft.client.Minecraft;
import net.minecraft.network.chat.Component;

public interface FabricClientCommandSource {
    default void sendFeedback(Component message) {
        Minecraft.getInstance().gui.getChat().addMessage(message);
    }

    default void sendError(Component message) {
        Minecraft.getInstance().gui.getChat().addMessage(message);
    }
}
