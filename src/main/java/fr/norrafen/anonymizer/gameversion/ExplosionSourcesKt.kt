/*
 * Returns an explosion's direct source entity, or null when it is not a ServerExplosion.
 */
package fr.norrafen.anonymizer.gameversion

import net.minecraft.world.entity.Entity
import net.minecraft.world.level.ServerExplosion

internal fun explosionSource(explosion: Any): Entity? =
    (explosion as? ServerExplosion)?.directSourceEntity
