/*
 * Checks ChatAliases.replace on Components. It covers whole-word, case-insensitive matching,
 * rewriting inside translatable arguments and siblings, and getting back the very same object when
 * nothing changes.
 */
package fr.norrafen.anonymizer.chat

import net.minecraft.network.chat.Component
import net.minecraft.network.chat.MutableComponent
import net.minecraft.network.chat.contents.TranslatableContents
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertSame
import org.junit.jupiter.api.Test

class ChatAliasesTest {

    @Test
    fun `the name is replaced as a whole word, in any case`() {
        // Only standalone words match: a longer word, an underscore suffix and a letter prefix all
        // keep the name.
        val message = Component.literal("Steve, STEVE! Steven steve_2 xSteve")

        assertEquals("Me, Me! Steven steve_2 xSteve", ChatAliases.replace(message, "Steve", "Me").string)
    }

    @Test
    fun `translatable arguments and siblings are rewritten, with the alias taken literally`() {
        val message = MutableComponent.create(
            TranslatableContents("chat.type.text", "<%s> %s", arrayOf(Component.literal("Steve"), "hi steve")),
        ).append(Component.literal(" (Steve)"))

        // An alias of $1 comes out literally, not read as a group reference; the source message
        // keeps its text, so replace builds a new component.
        assertEquals("<\$1> hi \$1 (\$1)", ChatAliases.replace(message, "Steve", "\$1").string)
        assertEquals("<Steve> hi steve (Steve)", message.string)
    }

    @Test
    fun `lines without the name, and names under three letters, come back as they are`() {
        val message = Component.literal("Al and Bob")

        assertSame(message, ChatAliases.replace(message, "Steve", "Me"))
        // A name under three letters is left alone even when the line holds it; assertSame shows
        // that no copy is made.
        assertSame(message, ChatAliases.replace(message, "Al", "Me"))
    }
}
