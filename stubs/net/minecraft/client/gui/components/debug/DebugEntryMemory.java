// Stand-in for the game's F3 memory entry, from this JVM. It calls DebugScreens.memory where the
// mod's mixin injects.
package net.minecraft.client.gui.components.debug;

import fr.norrafen.anonymizer.debugscreen.DebugScreens;
import java.util.List;
import net.minecraft.resources.Identifier;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.chunk.LevelChunk;

public class DebugEntryMemory implements DebugScreenEntry {
    @Override
    public void display(DebugScreenDisplayer displayer, Level level, LevelChunk clientChunk, LevelChunk serverChunk) {
        Runtime runtime = Runtime.getRuntime();
        long used = (runtime.totalMemory() - runtime.freeMemory()) >> 20;
        long max = runtime.maxMemory() >> 20;
        List<String> lines = List.of("Mem: " + used * 100 / max + "% " + used + "/" + max + "MB");
        displayer.addToGroup(Identifier.fromNamespaceAndPath("minecraft", "memory"), DebugScreens.memory(lines));
    }
}
