// Stand-in for DataStore's Preferences under its shortened name: the real androidx.datastore.preferences.core.Preferences.
package s4

typealias d = androidx.datastore.preferences.core.Preferences
