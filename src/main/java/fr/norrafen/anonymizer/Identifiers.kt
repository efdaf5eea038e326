/*
 * Builds identifiers in this mod's namespace by passing MOD_ID and the path to gameId.
 */
package fr.norrafen.anonymizer

import fr.norrafen.anonymizer.gameversion.gameId
import net.minecraft.resources.Identifier

fun id(path: String): Identifier = gameId(AnonymizerMod.MOD_ID, path)
