// Stand-in for the game's ComponentContents: what one node of a Component shows.
package net.minecraft.network.chat;

public interface ComponentContents {
    /** This node's own text, without its siblings. */
    String asString();
}
