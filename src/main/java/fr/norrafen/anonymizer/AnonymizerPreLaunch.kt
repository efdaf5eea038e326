package fr.norrafen.anonymizer

import fr.norrafen.anonymizer.config.registerConfig
import fr.norrafen.anonymizer.logs.registerLogs
import fr.norrafen.anonymizer.redaction.registerSession
import net.fabricmc.loader.api.entrypoint.PreLaunchEntrypoint

/**
 * Registers the session redaction, the config and the log redaction before the game starts.
 */
class AnonymizerPreLaunch : PreLaunchEntrypoint {

    /**
     * Pre-launch runs before any main entrypoint, so these hooks exist before AnonymizerMod logs.
     */
    override fun onPreLaunch() {
        registerSession()
        registerConfig()
        registerLogs()
    }
}
