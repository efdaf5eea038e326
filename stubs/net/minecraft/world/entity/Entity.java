// Stand-in for the game's Entity; compile-only, named by the gameversion helpers.
package net.minecraft.world.entity;

public abstract class Entity {
}
