// Stand-in for DataStore's MutablePreferences under its shortened name: the real androidx.datastore.preferences.core.MutablePreferences.
package s4

typealias a_2 = androidx.datastore.preferences.core.MutablePreferences
