@file:JvmName("SessionRedactorKt")

package fr.norrafen.anonymizer.redaction

import net.fabricmc.api.EnvType
import net.fabricmc.loader.api.FabricLoader

/**
 * Construit le redacteur de la session à partir de ce que Minecraft a reçu au
 * lancement. Côté client uniquement.
 */
fun registerSession() {
    val loader = FabricLoader.getInstance()
    // On a dedicated server, current stays null.
    if (loader.environmentType != EnvType.CLIENT) return

    // This replaces any earlier redactor, and the volatile field makes it visible to readers.
    SessionRedactor.current = Redactor(
        identityOf(
            userHome = System.getProperty("user.home"),
            userName = System.getProperty("user.name"),
            computerName = System.getenv("COMPUTERNAME"),
            launchArguments = loader.getLaunchArguments(false).toList(),
        )
    )
}
