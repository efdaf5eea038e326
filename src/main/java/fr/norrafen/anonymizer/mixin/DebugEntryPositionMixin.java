/*
 * In the position entry's display method, the collection holding the XYZ, block and chunk lines is
 * replaced by the result of DebugScreens.position before it reaches addToGroup.
 */
package fr.norrafen.anonymizer.mixin;

import fr.norrafen.anonymizer.debugscreen.DebugScreens;
import java.util.Collection;
import net.minecraft.client.gui.components.debug.DebugEntryPosition;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.ModifyArg;

/**
 * The XYZ, block and chunk lines pass through {@link DebugScreens#position}.
 */
@Mixin(DebugEntryPosition.class)
abstract class DebugEntryPositionMixin {
    /**
     * The descriptor targets the Collection overload of addToGroup, and index = 1 picks the lines;
     * the group Identifier stays unchanged.
     */
    @ModifyArg(
        method = "display",
        at = @At(
            value = "INVOKE",
            target = "Lnet/minecraft/client/gui/components/debug/DebugScreenDisplayer;addToGroup(Lnet/minecraft/resources/Identifier;Ljava/util/Collection;)V"
        ),
        index = 1
    )
    private Collection<String> anonymizer$position(Collection<String> lines) {
        return DebugScreens.position(lines);
    }
}
