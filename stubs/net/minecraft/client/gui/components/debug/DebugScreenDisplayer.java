// Stand-in for the game's DebugScreenDisplayer: where debug screen entries put their lines.
package net.minecraft.client.gui.components.debug;

import java.util.Collection;
import net.minecraft.resources.Identifier;

public interface DebugScreenDisplayer {
    void addToGroup(Identifier group, Collection<String> lines);

    void addToGroup(Identifier group, String line);
}
