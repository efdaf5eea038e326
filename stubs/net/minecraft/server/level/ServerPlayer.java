// Stand-in for the game's ServerPlayer; compile-only, named by the gameversion helpers.
package net.minecraft.server.level;

import net.minecraft.network.chat.Component;

public interface ServerPlayer {
    void sendSystemMessage(Component message);
}
