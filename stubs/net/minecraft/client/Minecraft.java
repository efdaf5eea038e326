// Stand-in for the game's Minecraft client: the signed-in user, the camera entity, the chat and
// the clipboard.
package net.minecraft.client;

import net.minecraft.client.gui.Gui;
import net.minecraft.world.entity.Entity;

public class Minecraft {
    private static Minecraft instance;

    public final KeyboardHandler keyboardHandler = new KeyboardHandler();
    public final Gui gui = new Gui();
    private final User user;
    private Entity cameraEntity;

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

    public Entity getCameraEntity() {
        return cameraEntity;
    }

    public void setCameraEntity(Entity cameraEntity) {
        this.cameraEntity = cameraEntity;
    }
}
