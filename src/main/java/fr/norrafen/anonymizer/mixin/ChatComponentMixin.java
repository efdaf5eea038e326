/*
 * Replaces the Component argument of the chat's addMessage before its body runs. Every later step
 * of that call then sees the form that ChatDisplay.forDisplay returns, not the message as it was
 * sent.
 */
package fr.norrafen.anonymizer.mixin;

import fr.norrafen.anonymizer.client.chat.ChatDisplay;
import net.minecraft.client.gui.components.ChatComponent;
import net.minecraft.network.chat.Component;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.ModifyVariable;

/**
 * Every message the chat shows passes through {@link ChatDisplay#forDisplay} first.
 */
@Mixin(ChatComponent.class)
abstract class ChatComponentMixin {
    /**
     * argsOnly makes the capture pick among the method's parameters only, so the single Component
     * parameter is the value swapped.
     */
    @ModifyVariable(method = "addMessage(Lnet/minecraft/network/chat/Component;)V", at = @At("HEAD"), argsOnly = true)
    private Component anonymizer$forDisplay(Component message) {
        return ChatDisplay.forDisplay(message);
    }
}
