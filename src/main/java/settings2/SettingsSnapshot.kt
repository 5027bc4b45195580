/*
 * Holds one setting's name and its enabled, active and locked flags; all fields are read-only, and
 * the class implements Serializable.
 */
package settings2

import java.io.Serializable

class SettingsSnapshot(
    val name: String,
    val enabled: Boolean,
    val active: Boolean,
    val locked: Boolean
) : Serializable
