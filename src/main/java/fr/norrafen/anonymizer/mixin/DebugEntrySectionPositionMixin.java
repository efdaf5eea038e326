/*
 * The section-relative entry adds a single String line, so this mixin rewrites that one string
 * through DebugScreens.section.
 */
package fr.norrafen.anonymizer.mixin;

import fr.norrafen.anonymizer.debugscreen.DebugScreens;
import net.minecraft.client.gui.components.debug.DebugEntrySectionPosition;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.ModifyArg;

/**
 * The section-relative line passes through {@link DebugScreens#section}.
 */
@Mixin(DebugEntrySectionPosition.class)
abstract class DebugEntrySectionPositionMixin {
    /**
     * Unlike the other debug mixins, this one targets the String overload of addToGroup, so
     * argument 1 is a lone line and not a collection.
     */
    @ModifyArg(
        method = "display",
        at = @At(
            value = "INVOKE",
            target = "Lnet/minecraft/client/gui/components/debug/DebugScreenDisplayer;addToGroup(Lnet/minecraft/resources/Identifier;Ljava/lang/String;)V"
        ),
        index = 1
    )
    private String anonymizer$section(String line) {
        return DebugScreens.section(line);
    }
}
