/*
 * One mixin targets both the block and the fluid entry. In each entry's display method, the line
 * collection handed to addToGroup is swapped for the one DebugScreens.lookingAt returns.
 */
package fr.norrafen.anonymizer.mixin;

import fr.norrafen.anonymizer.debugscreen.DebugScreens;
import java.util.Collection;
import net.minecraft.client.gui.components.debug.DebugEntryLookingAtBlock;
import net.minecraft.client.gui.components.debug.DebugEntryLookingAtFluid;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.ModifyArg;

/**
 * The targeted block and fluid lines pass through {@link DebugScreens#lookingAt}.
 */
@Mixin({DebugEntryLookingAtBlock.class, DebugEntryLookingAtFluid.class})
abstract class DebugEntryLookingAtMixin {
    // index = 1 picks the Collection argument and leaves the group Identifier at index 0 alone.
    // With no ordinal, every matching addToGroup call in display is modified, and the descriptor
    // must match that overload exactly.
    @ModifyArg(
        method = "display",
        at = @At(
            value = "INVOKE",
            target = "Lnet/minecraft/client/gui/components/debug/DebugScreenDisplayer;addToGroup(Lnet/minecraft/resources/Identifier;Ljava/util/Collection;)V"
        ),
        index = 1
    )
    private Collection<String> anonymizer$lookingAt(Collection<String> lines) {
        return DebugScreens.lookingAt(lines);
    }
}
