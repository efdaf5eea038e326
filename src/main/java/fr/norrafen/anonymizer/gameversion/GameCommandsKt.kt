/*
 * Lets callers declare commands against the dispatcher without touching the Fabric registration
 * event themselves.
 */
package fr.norrafen.anonymizer.gameversion

import com.mojang.brigadier.CommandDispatcher
import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback
import net.minecraft.commands.CommandSourceStack

internal fun onCommandRegistration(declare: (CommandDispatcher<CommandSourceStack>) -> Unit) {
    // The registry-access and environment arguments are ignored, so declare receives only the
    // dispatcher each time the event fires.
    CommandRegistrationCallback.EVENT.register { dispatcher, _, _ -> declare(dispatcher) }
}
