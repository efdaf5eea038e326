/*
 * Thin wrappers that build mutable chat components, either from a translation key with arguments
 * or from literal text.
 */
package fr.norrafen.anonymizer.gameversion

import net.minecraft.network.chat.Component
import net.minecraft.network.chat.MutableComponent

internal fun translatable(key: String, vararg args: Any?): MutableComponent =
    Component.translatable(key, *args)

internal fun literal(text: String): MutableComponent =
    Component.literal(text)
