package fr.norrafen.anonymizer.client.share

import net.minecraft.network.chat.Component

/** The resulting message, plus the text to copy, if there is any */
internal class Outcome(
    val message: Component,
    val clipboard: String? = null,
)
