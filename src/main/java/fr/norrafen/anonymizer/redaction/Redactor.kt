/*
 * Builds an ordered list of regex rules once, from an Identity and user replacements, and redact
 * folds the text through them so each rule sees the previous rule's output. Launch arguments and
 * the "Setting user:" line come first, then profile paths, the UUID, server addresses, IPv6, IPv4,
 * standalone identity words, and user replacements last. Within each family, longer values are
 * placed first so that a shorter name cannot cut into a longer one. Markers such as <user> are
 * bracketed, and the word guards reject neighbouring angle brackets, so later rules do not rewrite
 * a marker already inserted.
 */
package fr.norrafen.anonymizer.redaction

/**
 * Anonymisation déterministe : noms de profil, ordinateur, pseudo, UUID, serveurs, adresses IP, jetons.
 *
 * Deux familles de règles :
 * - les règles structurelles (chemins, UUID, IP) remplacent par un motif **typé**, partout où le motif se reconnaît seul ;
 * - les règles « autonomes » (utilisateur, ordinateur, pseudo, adresse de serveur)
 *   remplacent la valeur détectée par un marqueur **générique** ([USER], [PLAYER], [SERVER]…),
 *   partout où elle apparaît comme mot entier.
 */
class Redactor(
    identity: Identity,
    /** Remplacements fournis par l'utilisateur, appliqués en tout dernier. */
    replacements: List<Replacement> = emptyList(),
) {
    /**
     * The order of these additions is the order in which rules run.
     */
    private val rules = buildList {
        // Valeurs directement attachées aux arguments de lancement.
        LAUNCH_ARGUMENTS.forEach { (pattern, generic) ->
            add(Rule(pattern) { "${it.groupValues[1]}$generic" })
        }
        // This match is case-sensitive: only the exact text "Setting user: " followed by a run of
        // non-space characters is replaced.
        add(Rule(SETTING_USER) { "${it.groupValues[1]}$PLAYER" })

        addAll(profileRules(identity))
        uuidRule(identity.playerUuid)?.let { add(it) }
        addAll(serverRules(identity.serverAddresses))
        // redactIpv6 may return the match unchanged, so loopback and malformed candidates survive.
        add(Rule(IPV6_CANDIDATE) { result -> redactIpv6(result.value) })
        add(Rule(IPV4) { result ->
            if (result.value.startsWith("127.") || result.value == "0.0.0.0") result.value else IP
        })
        addAll(standaloneRules(identity))
        addAll(replacementRules(replacements))
    }

    /**
     * With no rules left to apply, the accumulated text is the result.
     */
    fun redact(text: String): String = rules.fold(text) { current, rule -> rule.applyTo(current) }

    /**
     * Precise names must run before ANY_PROFILE, because the generic pattern stops at whitespace.
     * For example, "C:\Users\Jean Dupont\x" would otherwise become "C:\Users\<user> Dupont\x".
     */
    private fun profileRules(identity: Identity): List<Rule> {
        // Noms connus d'abord, du plus long au plus court, puis tout autre dossier sous « users ».
        val candidates = listOfNotNull(identity.profileFolder, identity.userName)
            .map(String::trim)
            .filter(String::isNotEmpty)
            .flatMap { name -> listOf(name, name.replace(" ", "%20")) }
            .distinctBy(String::lowercase)
            .sortedByDescending(String::length)

        // Group 1 keeps the drive and "Users" prefix, so only the folder name is replaced.
        val precise = candidates.map { name ->
            Rule(Regex("$PROFILE_PREFIX${Regex.escape(name)}$PROFILE_END", PATH_OPTIONS)) {
                "${it.groupValues[1]}$USER"
            }
        }
        // The folder must start with a letter, digit or underscore, so an inserted "<user>" is
        // never matched again.
        val generic = Rule(ANY_PROFILE) { "${it.groupValues[1]}$USER" }
        return precise + generic
    }

    private fun uuidRule(uuid: String?): Rule? {
        // Dashes are stripped and the UUID is lowercased. If it is not exactly 32 hex digits, no
        // rule is made.
        val compact = uuid?.replace("-", "")?.lowercase() ?: return null
        if (!compact.matches(Regex("[0-9a-f]{32}"))) return null
        // The UUID is rebuilt in the 8-4-4-4-12 form, so both the dashed and the compact spelling
        // are matched.
        val dashed = listOf(
            compact.substring(0, 8),
            compact.substring(8, 12),
            compact.substring(12, 16),
            compact.substring(16, 20),
            compact.substring(20),
        ).joinToString("-")
        // The lookarounds stop a match inside a longer hex or dashed run.
        val pattern = "(?<![0-9a-f-])(?:$dashed|$compact)(?![0-9a-f-])"
        return Rule(Regex(pattern, RegexOption.IGNORE_CASE)) { UUID }
    }

    private fun serverRules(addresses: List<String>): List<Rule> = addresses
        .map(String::trim)
        .filter(String::isNotEmpty)
        .distinctBy(String::lowercase)
        .sortedByDescending(String::length)
        .map { address ->
            Rule(
                Regex("$WORD_START${Regex.escape(address)}$WORD_END", RegexOption.IGNORE_CASE),
            ) { SERVER }
        }

    // Les IPv6 ne se détectent pas par un unique motif lisible : l'adresse peut être compressée
    // (`::1`), porter un suffixe de zone (`fe80::1%eth0`) ou finir par une IPv4. L'heuristique
    // examine chaque groupe explicitement ; les adresses de bouclage et non spécifiées sont conservées.
    private fun redactIpv6(candidate: String): String {
        // The zone suffix is ignored for validation. The full candidate is still what is returned
        // or replaced.
        val address = candidate.substringBefore('%')
        val halves = address.split("::")
        // An address with two "::" is not valid, so it is left untouched.
        if (halves.size > 2) return candidate

        // An empty half, such as the left side of "::1", contributes no groups.
        val groups = halves.map { half -> if (half.isEmpty()) emptyList() else half.split(':') }
        val written = groups.flatten()
        // Each hex group counts as one 16-bit segment, and a trailing IPv4 counts as two. Any
        // other group returns from redactIpv6 directly.
        val segments = written.withIndex().sumOf { (position, group) ->
            when {
                group matches HEX_GROUP -> 1
                position == written.lastIndex && group matches IPV4_TAIL -> 2
                else -> return candidate
            }
        }
        val compressed = halves.size == 2
        // A compressed form must leave at least one implied zero group, so it allows at most 7
        // segments. A full form needs exactly 8.
        if (if (compressed) segments > 7 else segments != 8) return candidate

        // When the address ends in "::", the last group is an implied zero, and every written
        // group is checked as a prefix.
        val endsWithCompression = halves.size == 2 && groups[1].isEmpty()
        val lastGroup = when {
            endsWithCompression -> "0"
            else -> written.last()
        }
        // Example: "::1" gives written [1], an empty prefix and last group "1", so it is kept.
        // "fe80::1" has a non-zero prefix, so it becomes <ip>.
        val leadingZero = written.dropLast(if (endsWithCompression) 0 else 1)
            .all { it.trimStart('0').isEmpty() }
        val loopback = leadingZero &&
            (lastGroup.trimStart('0').isEmpty() || lastGroup.trimStart('0') == "1")

        return if (loopback) candidate else IP
    }

    /**
     * Values under three characters or in BANAL_WORDS are skipped. On case-insensitive duplicates
     * the first entry wins, so USER beats COMPUTER and COMPUTER beats PLAYER.
     */
    private fun standaloneRules(identity: Identity): List<Rule> = listOf(
        identity.profileFolder to USER,
        identity.userName to USER,
        identity.computerName to COMPUTER,
        identity.playerName to PLAYER,
    ).mapNotNull { (value, generic) ->
        value?.trim()
            ?.takeIf { it.length >= MIN_STANDALONE_LENGTH && it.lowercase() !in BANAL_WORDS }
            ?.let { it to generic }
    }.distinctBy { (value) -> value.lowercase() }
        .sortedByDescending { (value) -> value.length }
        .map { (value, generic) ->
            val wholeWord = "$WORD_START${Regex.escape(value)}$WORD_END"
            // The "<value>" alternative catches bracketed names such as "<Steve> hello", which the
            // word guards exclude. It is omitted for marker words, so that "<uuid>" is not turned
            // into another marker.
            val pattern = if (value.lowercase() in GENERIC_WORDS) {
                wholeWord
            } else {
                "<${Regex.escape(value)}>|$wholeWord"
            }
            Rule(Regex(pattern, RegexOption.IGNORE_CASE)) { generic }
        }

    /** Les remplacements utilisateur sont exacts (casse ignorée) et passent toujours en dernier. */
    private fun replacementRules(replacements: List<Replacement>) = replacements
        .filter { it.text.isNotBlank() }
        .sortedByDescending { it.text.length }
        .map { replacement ->
            val prefix = if (replacement.text.first().isLetterOrDigit()) WORD_START else ""
            val suffix = if (replacement.text.last().isLetterOrDigit()) WORD_END else ""
            Rule(
                Regex("$prefix${Regex.escape(replacement.text)}$suffix", RegexOption.IGNORE_CASE),
            ) { replacement.replacement }
        }

    /**
     * The replacement lambda receives each match and returns its substitute text.
     */
    private class Rule(private val regex: Regex, private val replacement: (MatchResult) -> String) {
        fun applyTo(source: String) = regex.replace(source, replacement)
    }

    companion object {
        const val MIN_STANDALONE_LENGTH = 3
        const val USER = "<user>"
        const val COMPUTER = "<computer>"
        const val PLAYER = "<player>"
        const val UUID = "<uuid>"
        const val SERVER = "<server>"
        const val IP = "<ip>"
        const val TOKEN = "<token>"
        const val HIDDEN = "<hidden>"
        /**
         * Group 1 captures "X:\Users\", or "/x/Users/" and "/mnt/x/Users/" at a line start or
         * after whitespace, a quote, "=", "(", "[", "," or ";". One or more slashes of either kind
         * are accepted.
         */
        private const val PROFILE_PREFIX = "((?:\\b[a-z]:|(?:^|(?<=[\\s\"'=(\\[,;]))/(?:mnt/)?[a-z])[\\\\/]+users[\\\\/]+)"
        private const val PROFILE_END = "(?=[\\\\/\\s\"'<>]|$)"
        private const val OCTET = "(?:25[0-5]|2[0-4]\\d|1\\d\\d|[1-9]?\\d)"
        /**
         * Letters, digits, underscore and the marker brackets are treated as word characters.
         */
        private const val WORD_START = "(?<![<\\p{L}\\p{N}_])"
        private const val WORD_END = "(?![>\\p{L}\\p{N}_])"

        private val PATH_OPTIONS = setOf(RegexOption.IGNORE_CASE, RegexOption.MULTILINE)
        private val ANY_PROFILE = Regex(
            PROFILE_PREFIX +
                "(?!(?:public|default|default user|all users)$PROFILE_END)" +
                "[\\p{L}\\p{N}_][^\\\\/\\s\"'<>]*",
            PATH_OPTIONS,
        )
        private val SETTING_USER = Regex("(Setting user: )\\S+")
        /**
         * Example: "--accessToken abc123" becomes "--accessToken <token>", with the argument name
         * kept by group 1.
         */
        private val LAUNCH_ARGUMENTS = buildList {
            listOf(
                "accessToken" to TOKEN,
                "clientId" to TOKEN,
                "xuid" to TOKEN,
                "uuid" to UUID,
                "username" to PLAYER,
            ).forEach { (name, generic) ->
                add(Regex("(--$name\\s+)\\S+", RegexOption.IGNORE_CASE) to generic)
            }
        }

        val BANAL_WORDS = setOf("user", "player", "server", "admin", "test")
        private val GENERIC_WORDS = setOf(USER, COMPUTER, PLAYER, UUID, SERVER, IP, TOKEN, HIDDEN)
            .map { it.trim('<', '>') }
            .toSet()

        /**
         * A quad preceded by "version" and up to three spaces, colons or equals signs is kept.
         * Neighbouring dots, signs or word characters exclude longer dotted numbers.
         */
        private val IPV4 = Regex(
            "(?<!(?i:version)[\\s:=]{0,3})" +
                "(?<![\\w.+-])(?:$OCTET\\.){3}$OCTET(?![\\w.+-])",
        )
        /**
         * This deliberately broad pattern accepts empty groups and loose IPv4 tails. redactIpv6
         * decides what is really an address.
         */
        private val IPV6_CANDIDATE = Regex(
            "(?<![\\w:.])(?:[0-9a-f]{0,4}:){2,7}" +
                "(?:(?:\\d{1,3}\\.){3}\\d{1,3}|[0-9a-f]{0,4})" +
                "(?:%[\\w.-]+)?(?![\\w:.])",
            RegexOption.IGNORE_CASE,
        )
        private val HEX_GROUP = Regex("[0-9a-f]{1,4}", RegexOption.IGNORE_CASE)
        private val IPV4_TAIL = Regex("(?:\\d{1,3}\\.){3}\\d{1,3}")
    }
}
