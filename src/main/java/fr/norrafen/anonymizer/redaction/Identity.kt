package fr.norrafen.anonymizer.redaction

/**
 * Ce qui, pour cette session, permet de reconnaître le joueur courant dans un
 * texte. Tout champ peut être absent.
 */
data class Identity(
    val profileFolder: String? = null,
    val userName: String? = null,
    val computerName: String? = null,
    val playerName: String? = null,
    val playerUuid: String? = null,
    val serverAddresses: List<String> = emptyList(),
)
