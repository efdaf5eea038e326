// Stand-in for the game's F3 section position entry: the camera's block within its chunk section.
// It calls DebugScreens.section where the mod's mixin injects.
package net.minecraft.client.gui.components.debug;

import fr.norrafen.anonymizer.debugscreen.DebugScreens;
import net.minecraft.client.Minecraft;
import net.minecraft.resources.Identifier;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.chunk.LevelChunk;

public class DebugEntrySectionPosition implements DebugScreenEntry {
    @Override
    public void display(DebugScreenDisplayer displayer, Level level, LevelChunk clientChunk, LevelChunk serverChunk) {
        Entity camera = Minecraft.getInstance().getCameraEntity();
        String line = "Section-relative: " + (camera.getBlockX() & 15) + " " + (camera.getBlockY() & 15) + " "
            + (camera.getBlockZ() & 15);
        displayer.addToGroup(Identifier.fromNamespaceAndPath("minecraft", "section"), DebugScreens.section(line));
    }
}
