// Stand-in for the game's KeyboardHandler: the stand-in clipboard prints what it gets.
package net.minecraft.client;

public class KeyboardHandler {
    public void setClipboard(String text) {
        System.out.println("[CLIPBOARD] " + text);
    }
}
