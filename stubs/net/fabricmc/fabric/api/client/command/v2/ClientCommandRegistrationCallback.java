// Stand-in for Fabric API's client command registration event, fired by the stand-in game.
package net.fabricmc.fabric.api.client.command.v2;

import com.mojang.brigadier.CommandDispatcher;
import net.fabricmc.fabric.api.event.Event;

public interface ClientCommandRegistrationCallback {
    Event<ClientCommandRegistrationCallback> EVENT = new Event<>(listeners -> (dispatcher, context) -> {
        for (ClientCommandRegistrationCallback listener : listeners) listener.register(dispatcher, context);
    });

    /** The second argument stands for the game's command build context, which the mod ignores. */
    void register(CommandDispatcher<FabricClientCommandSource> dispatcher, Object context);
}
