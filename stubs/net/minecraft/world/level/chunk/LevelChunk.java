// Stand-in for the game's LevelChunk; named by the debug screen entries' display method.
package net.minecraft.world.level.chunk;

public abstract class LevelChunk {
}
