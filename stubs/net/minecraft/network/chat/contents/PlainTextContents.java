// Stand-in for the game's PlainTextContents: literal text.
package net.minecraft.network.chat.contents;

import net.minecraft.network.chat.ComponentContents;

public record PlainTextContents(String text) implements ComponentContents {
    /**
     * Always makes a new record, even for empty text, unlike the game, which hands back one shared
     * empty instance.
     */
    public static PlainTextContents create(String text) {
        return new PlainTextContents(text);
    }

    @Override
    public String asString() {
        return text;
    }
}
