package fr.norrafen.anonymizer.gameversion
