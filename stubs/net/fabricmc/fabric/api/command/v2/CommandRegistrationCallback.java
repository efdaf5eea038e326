// Stand-in for Fabric API's server command registration event; compile-only, nothing fires it.
package net.fabricmc.fabric.api.command.v2;

import com.mojang.brigadier.CommandDispatcher;
import net.fabricmc.fabric.api.event.Event;
import net.minecraft.commands.CommandSourceStack;

public interface CommandRegistrationCallback {
    Event<CommandRegistrationCallback> EVENT = new Event<>(listeners -> (dispatcher, context, selection) -> {
        for (CommandRegistrationCallback listener : listeners) listener.register(dispatcher, context, selection);
    });

    /** The last two arguments stand for the game's build context and command selection. */
    void register(CommandDispatcher<CommandSourceStack> dispatcher, Object context, Object selection);
}
