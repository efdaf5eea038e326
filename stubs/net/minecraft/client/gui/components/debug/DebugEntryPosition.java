// Stand-in for the game's F3 position entry: the camera entity's XYZ, block and chunk. It calls
// DebugScreens.position where the mod's mixin injects.
package net.minecraft.client.gui.components.debug;

import fr.norrafen.anonymizer.debugscreen.DebugScreens;
import java.util.List;
import java.util.Locale;
import net.minecraft.client.Minecraft;
import net.minecraft.resources.Identifier;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.chunk.LevelChunk;

public class DebugEntryPosition implements DebugScreenEntry {
    @Override
    public void display(DebugScreenDisplayer displayer, Level level, LevelChunk clientChunk, LevelChunk serverChunk) {
        Entity camera = Minecraft.getInstance().getCameraEntity();
        List<String> lines = List.of(
            String.format(Locale.ROOT, "XYZ: %.3f / %.5f / %.3f", camera.getX(), camera.getY(), camera.getZ()),
            "Block: " + camera.getBlockX() + " " + camera.getBlockY() + " " + camera.getBlockZ(),
            "Chunk: " + (camera.getBlockX() >> 4) + " " + (camera.getBlockY() >> 4) + " " + (camera.getBlockZ() >> 4));
        displayer.addToGroup(Identifier.fromNamespaceAndPath("minecraft", "position"), DebugScreens.position(lines));
    }
}
