// Stand-in for the game's F3 targeted block entry: the stand-in player looks at the block under its
// feet. It calls DebugScreens.lookingAt where the mod's mixin injects.
package net.minecraft.client.gui.components.debug;

import fr.norrafen.anonymizer.debugscreen.DebugScreens;
import java.util.List;
import net.minecraft.client.Minecraft;
import net.minecraft.resources.Identifier;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.chunk.LevelChunk;

public class DebugEntryLookingAtBlock implements DebugScreenEntry {
    @Override
    public void display(DebugScreenDisplayer displayer, Level level, LevelChunk clientChunk, LevelChunk serverChunk) {
        Entity camera = Minecraft.getInstance().getCameraEntity();
        List<String> lines = List.of(
            "§nTargeted Block: " + camera.getBlockX() + ", " + (camera.getBlockY() - 1) + ", " + camera.getBlockZ(),
            "minecraft:stone");
        displayer.addToGroup(Identifier.fromNamespaceAndPath("minecraft", "looking_at_block"), DebugScreens.lookingAt(lines));
    }
}
