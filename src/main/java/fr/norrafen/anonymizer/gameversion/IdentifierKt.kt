/*
 * Builds a game resource identifier from a separate namespace and path.
 */
package fr.norrafen.anonymizer.gameversion

import net.minecraft.resources.Identifier

internal fun gameId(namespace: String, path: String): Identifier =
    Identifier.fromNamespaceAndPath(namespace, path)
