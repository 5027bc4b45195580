package preferences

/** DataStore's preferences snapshot under the name its callers use. */
typealias Preferences = androidx.datastore.preferences.core.Preferences
