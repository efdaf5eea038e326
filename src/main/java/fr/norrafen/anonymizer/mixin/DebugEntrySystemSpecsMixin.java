/*
 * In the system specs entry's display method, the collection of hardware and runtime lines is
 * replaced by the result of DebugScreens.system before it reaches addToGroup.
 */
package fr.norrafen.anonymizer.mixin;

import fr.norrafen.anonymizer.debugscreen.DebugScreens;
import java.util.Collection;
import net.minecraft.client.gui.components.debug.DebugEntrySystemSpecs;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.ModifyArg;

/**
 * The system specs group (Java, CPU, display, GPU, driver) passes through {@link DebugScreens#system}.
 */
@Mixin(DebugEntrySystemSpecs.class)
abstract class DebugEntrySystemSpecsMixin {
    /**
     * index = 1 selects the Collection of lines; every addToGroup call with this descriptor inside
     * display is affected.
     */
    @ModifyArg(
        method = "display",
        at = @At(
            value = "INVOKE",
            target = "Lnet/minecraft/client/gui/components/debug/DebugScreenDisplayer;addToGroup(Lnet/minecraft/resources/Identifier;Ljava/util/Collection;)V"
        ),
        index = 1
    )
    private Collection<String> anonymizer$system(Collection<String> lines) {
        return DebugScreens.system(lines);
    }
}
