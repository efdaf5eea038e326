package fr.norrafen.anonymizer.redaction

import java.util.UUID

/**
 * Dashes are removed before matching, so both the 32-digit form and the dashed form pass.
 */
private val HEX_UUID = Regex("[0-9a-fA-F]{32}")

/**
 * Construit l'identité de la session à partir de l'environnement de lancement.
 * Pur, sans accès à l'environnement réel, donc testable.
 */
fun identityOf(
    userHome: String?,
    userName: String?,
    computerName: String?,
    launchArguments: List<String>,
): Identity {
    val playerName = valueOf(launchArguments, "--username")
    return Identity(
        // Dernier segment du home, séparé par des antislash ou des slash.
        profileFolder = userHome
            ?.trimEnd('\\', '/')
            ?.split('\\', '/')
            ?.lastOrNull()
            ?.takeIf { it.isNotBlank() },
        userName = userName,
        computerName = computerName,
        playerName = playerName,
        playerUuid = valueOf(launchArguments, "--uuid")
            ?.takeIf { it.replace("-", "").matches(HEX_UUID) }
            ?: playerName?.let { offlineUuidOf(it) },
    )
}

private fun valueOf(arguments: List<String>, option: String): String? {
    val index = arguments.indexOf(option)
    // indexOf gives -1 when the option is absent, and without the check the first argument would
    // be taken. Only the first occurrence counts.
    return arguments.getOrNull(index + 1)?.takeIf { index >= 0 }
}

/**
 * UUID d'un compte hors ligne, dérivé du nom du joueur.
 */
private fun offlineUuidOf(playerName: String): String =
    UUID.nameUUIDFromBytes("OfflinePlayer:$playerName".toByteArray(Charsets.UTF_8)).toString()
