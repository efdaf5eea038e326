// Stand-in for the game's F3 targeted fluid entry; the stand-in player looks at no fluid, so it
// shows nothing and never reaches the point where the mod's mixin injects.
package net.minecraft.client.gui.components.debug;

import net.minecraft.world.level.Level;
import net.minecraft.world.level.chunk.LevelChunk;

public class DebugEntryLookingAtFluid implements DebugScreenEntry {
    @Override
    public void display(DebugScreenDisplayer displayer, Level level, LevelChunk clientChunk, LevelChunk serverChunk) {
    }
}
