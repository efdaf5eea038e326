// Stand-in for the game's ServerExplosion; compile-only, named by the gameversion helpers.
package net.minecraft.world.level;

import net.minecraft.world.entity.Entity;

public interface ServerExplosion {
    Entity getDirectSourceEntity();
}
