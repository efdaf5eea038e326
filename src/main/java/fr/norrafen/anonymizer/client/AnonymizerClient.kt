/*
 * Client entry point that registers the share feature and the settings commands, then logs that
 * client start-up finished.
 */
package fr.norrafen.anonymizer.client

import fr.norrafen.anonymizer.AnonymizerMod
import fr.norrafen.anonymizer.client.settings.registerSettingsCommands
import fr.norrafen.anonymizer.client.share.registerShare
import net.fabricmc.api.ClientModInitializer

class AnonymizerClient : ClientModInitializer {
    override fun onInitializeClient() {
        registerShare()
        registerSettingsCommands()
        AnonymizerMod.LOGGER.info("{} client initialised", AnonymizerMod.MOD_ID)
    }
}
