/*
 * In the memory entry's display method, the line collection passed to addToGroup is replaced by
 * the result of DebugScreens.memory before the group is added.
 */
package fr.norrafen.anonymizer.mixin;

import fr.norrafen.anonymizer.debugscreen.DebugScreens;
import java.util.Collection;
import net.minecraft.client.gui.components.debug.DebugEntryMemory;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.ModifyArg;

/**
 * The memory group passes through {@link DebugScreens#memory}.
 */
@Mixin(DebugEntryMemory.class)
abstract class DebugEntryMemoryMixin {
    /**
     * index = 1 is the Collection argument; without an ordinal, each addToGroup call of this
     * overload inside display is changed.
     */
    @ModifyArg(
        method = "display",
        at = @At(
            value = "INVOKE",
            target = "Lnet/minecraft/client/gui/components/debug/DebugScreenDisplayer;addToGroup(Lnet/minecraft/resources/Identifier;Ljava/util/Collection;)V"
        ),
        index = 1
    )
    private Collection<String> anonymizer$memory(Collection<String> lines) {
        return DebugScreens.memory(lines);
    }
}
