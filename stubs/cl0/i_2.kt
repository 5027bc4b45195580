// Stand-in for AndroidX DataStore's PreferenceDataStoreDelegateKt under its shortened name: s is preferencesDataStore(name).
package cl0

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.preferencesDataStore
import kotlin.properties.ReadOnlyProperty

object i_2 {
    fun s(name: String): ReadOnlyProperty<Context, DataStore<Preferences>> = preferencesDataStore(name)
}
