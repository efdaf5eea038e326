/*
 * Checks Redactor.redact on single strings, using an identity built by identityOf from a home
 * path, user and computer names, and launch arguments, plus one custom Replacement. Each test
 * pairs an input with its exact expected output.
 */
package fr.norrafen.anonymizer.redaction

import java.util.UUID
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Test

class RedactorTest {

    private val redactor = Redactor(
        identityOf(
            userHome = "C:\\Users\\Alex Smith\\",
            userName = "alex",
            computerName = "DESKTOP-42",
            launchArguments = listOf("--version", "26.1", "--username", "Steve", "--uuid", "not-a-uuid"),
        ),
        listOf(Replacement("Nether Base", "[base]")),
    )

    @Test
    fun `session names are replaced as whole words and in profile paths`() {
        // Any profile folder name after Users is replaced, in both the Windows and the /mnt/c
        // form, except Public.
        assertEquals(
            "C:\\Users\\<user>\\x /mnt/c/Users/<user>/y C:\\Users\\Public\\z",
            redactor.redact("C:\\Users\\Alex Smith\\x /mnt/c/Users/Someone/y C:\\Users\\Public\\z"),
        )
        // Names match case-insensitively and only as whole words, so longer words that contain
        // them stay.
        assertEquals(
            "<player> and <user> on <computer>, not Steven or alexa",
            redactor.redact("Steve and ALEX on DESKTOP-42, not Steven or alexa"),
        )
        // After "Setting user:" the next word is taken as the player even if it is not the known
        // name, and the name in angle brackets is replaced too.
        assertEquals("Setting user: <player> <player>", redactor.redact("Setting user: Someone <Steve>"))
    }

    @Test
    fun `launch arguments, the offline UUID and replacements are redacted`() {
        // The offline UUID derived from the player name is redacted in both dashed and undashed
        // forms. The value after --uuid is redacted, and the replacement text matches regardless
        // of case.
        val offline = UUID.nameUUIDFromBytes("OfflinePlayer:Steve".toByteArray()).toString()
        assertEquals(
            "--accessToken <token> --uuid <uuid> <uuid> <uuid> at [base]",
            redactor.redact("--accessToken abc --uuid 123 $offline ${offline.replace("-", "")} at nether base"),
        )
    }

    @Test
    fun `public addresses are redacted while loopback and versions are kept`() {
        // Loopback and unspecified addresses and a dotted number after "version" stay. Public
        // IPv4, IPv6, a scoped link-local address and an IPv4-mapped one are replaced.
        assertEquals(
            "<ip> 127.0.0.1 0.0.0.0 version 1.2.3.4 <ip> ::1 :: <ip> <ip>",
            redactor.redact(
                "203.0.113.7 127.0.0.1 0.0.0.0 version 1.2.3.4 2001:db8::1 ::1 :: fe80::1%eth0 ::ffff:203.0.113.7",
            ),
        )
    }

    @Test
    fun `markers already inserted are not rewritten, even for a player named like one`() {
        // A player or computer named like a marker leaves existing markers as they are, while a
        // bare word equal to such a name is still replaced.
        val named = Redactor(Identity(playerName = "player", computerName = "uuid"))
        assertEquals("<player> <uuid> <user>", named.redact("<player> <uuid> <user>"))
        assertEquals("player <computer>", named.redact("player uuid"))
    }
}
