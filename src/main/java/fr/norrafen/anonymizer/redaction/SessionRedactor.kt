package fr.norrafen.anonymizer.redaction

/**
 * Redacteur de la session en cours, renseigné par registerSession au
 * lancement du client.
 */
object SessionRedactor {
    /**
     * Written at launch and read from other threads. It is null until then.
     */
    @Volatile
    var current: Redactor? = null
}
