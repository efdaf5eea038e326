// Stand-in for the game's Entity: where it stands. The stand-in game's f3 action places the camera
// entity that the debug screen reports.
package net.minecraft.world.entity;

public class Entity {
    private final double x;
    private final double y;
    private final double z;

    public Entity(double x, double y, double z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public double getX() {
        return x;
    }

    public double getY() {
        return y;
    }

    public double getZ() {
        return z;
    }

    public int getBlockX() {
        return (int) Math.floor(x);
    }

    public int getBlockY() {
        return (int) Math.floor(y);
    }

    public int getBlockZ() {
        return (int) Math.floor(z);
    }
}
