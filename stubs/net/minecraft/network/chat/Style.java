// Stand-in for the game's chat Style; the stand-in chat prints plain text, so only the empty style exists.
package net.minecraft.network.chat;

public final class Style {
    public static final Style EMPTY = new Style();

    private Style() {
    }
}
