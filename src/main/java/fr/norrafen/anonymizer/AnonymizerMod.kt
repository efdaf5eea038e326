/*
 * Fabric main entrypoint that, on initialisation, only logs one info line naming the mod id.
 */
package fr.norrafen.anonymizer

import fr.norrafen.anonymizer.gameversion.gameLogger
import net.fabricmc.api.ModInitializer

class AnonymizerMod : ModInitializer {

    companion object {

        const val MOD_ID = "anonymizer"

        val LOGGER = gameLogger(MOD_ID)
    }

    override fun onInitialize() {
        LOGGER.info("{} initialised", MOD_ID)
    }
}
