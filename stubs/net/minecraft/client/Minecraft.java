// Stand-in for the game's Minecraft client: the signed-in user, the chat and the clipboard.
package net.minecraft.client;

import net.minecraft.client.gui.Gui;

public class Minecraft {
    private static Minecraft instance;

    public final KeyboardHandler keyboardHandler = new KeyboardHandler();
    public final Gui gui = new Gui();
    private final User user;

    public Minecraft(User user) {
        this.user = user;
        instance = this;
    }

    public static Minecraft getInstance() {
        return instance;
    }

    public User getUser() {
        return user;
    }
}
