// Stand-in for the game's Level; named by the debug screen entries' display method.
package net.minecraft.world.level;

public abstract class Level {
}
