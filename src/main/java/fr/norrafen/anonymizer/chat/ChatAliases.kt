package fr.norrafen.anonymizer.chat

import net.minecraft.network.chat.Component
import net.minecraft.network.chat.ComponentContents
import net.minecraft.network.chat.MutableComponent
import net.minecraft.network.chat.contents.PlainTextContents
import net.minecraft.network.chat.contents.TranslatableContents

/**
 * Rewrites chat lines by replacing the player's real name with their configured
 * alias. A line is rewritten only when the name actually occurs in it, so
 * messages that never mention the player pass through unchanged.
 *
 * Operates on the full component tree (siblings and nested args) rather than
 * only the flattened string, because the edit is written back into that tree.
 */
internal object ChatAliases {

    /**
     * Minimum name length eligible for replacement; shorter names are left alone.
     */
    private const val MIN_NAME_LENGTH = 3

    fun replace(message: Component, name: String, alias: String): Component {
        if (name.length < MIN_NAME_LENGTH) {
            return message
        }
        // The lookarounds block any letter, digit or underscore next to the name. "Bob" matches in
        // "Bob!" and "BOB" but not in "Bobby" or "bob_2".
        val pattern = Regex(
            "(?<![\\p{L}\\p{N}_])${Regex.escape(name)}(?![\\p{L}\\p{N}_])",
            RegexOption.IGNORE_CASE,
        )
        // A cheap check on the flattened text. Lines without the name return the same instance,
        // with no tree copy.
        if (!pattern.containsMatchIn(message.string)) {
            return message
        }
        // Escaped so that a "$" or "\" in the alias is inserted literally, not read as a group
        // reference.
        val replacement = Regex.escapeReplacement(alias)
        return rewrite(message, pattern, replacement)
    }

    private fun rewrite(component: Component, pattern: Regex, replacement: String): Component {
        // Builds a new node that keeps the original style, and rewrites the siblings recursively.
        // The input tree itself is left untouched.
        val copy = MutableComponent.create(rewrite(component.contents, pattern, replacement))
            .setStyle(component.style)
        for (sibling in component.siblings) {
            copy.append(rewrite(sibling, pattern, replacement))
        }
        return copy
    }

    private fun rewrite(contents: ComponentContents, pattern: Regex, replacement: String): ComponentContents =
        when (contents) {
            is PlainTextContents -> PlainTextContents.create(
                pattern.replace(contents.text(), replacement),
            )
            is TranslatableContents -> TranslatableContents(
                contents.key,
                contents.fallback,
                contents.args.map { argument ->
                    when (argument) {
                        is Component -> rewrite(argument, pattern, replacement)
                        // A raw string argument reaches the chat unchanged, so it
                        // must be rewritten too or the real name leaks through.
                        is String -> pattern.replace(argument, replacement)
                        else -> argument
                    }
                }.toTypedArray(),
            )
            else -> contents
        }
}
