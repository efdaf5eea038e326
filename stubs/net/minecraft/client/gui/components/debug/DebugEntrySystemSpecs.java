// Stand-in for the game's F3 system specs entry: Java and CPU from this JVM, with a stand-in
// display, GPU and driver. It calls DebugScreens.system where the mod's mixin injects.
package net.minecraft.client.gui.components.debug;

import fr.norrafen.anonymizer.debugscreen.DebugScreens;
import java.util.List;
import net.minecraft.resources.Identifier;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.chunk.LevelChunk;

public class DebugEntrySystemSpecs implements DebugScreenEntry {
    @Override
    public void display(DebugScreenDisplayer displayer, Level level, LevelChunk clientChunk, LevelChunk serverChunk) {
        List<String> lines = List.of(
            "Java: " + System.getProperty("java.version"),
            "CPU: " + Runtime.getRuntime().availableProcessors() + "x " + System.getProperty("os.arch"),
            "Display: 2560x1440 (Stand-in Graphics)",
            "Stand-in GPU 9000/PCIe/SSE2",
            "4.6.0 Stand-in Driver 1.0");
        displayer.addToGroup(Identifier.fromNamespaceAndPath("minecraft", "system"), DebugScreens.system(lines));
    }
}
