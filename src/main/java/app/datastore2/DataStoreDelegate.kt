/*
 * Lazily provides one Preferences RxDataStore per delegate instance, for use as a property
 * delegate on a Context. The first getValue builds the store through DataStoreBuilder with the
 * configured file name, scheduler and migrations. Later reads return the cached instance.
 */
package app.datastore2

import android.content.Context
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.rxjava3.RxDataStore
import dj0.s_2
import kotlin.reflect.KProperty
import androidx.datastore.core.DataMigration as c_2

class DataStoreDelegate(
    private val fileName: String,
    private val migrationsProvider: (Context) -> List<c_2<Preferences>>,
    private val scheduler: s_2,
) {
    /**
     * Guards the build so that concurrent first reads create only one store.
     */
    private val lock = Any()

    /**
     * Volatile, so a store published inside the lock is visible to the unlocked fast-path read.
     */
    @Volatile
    private var cachedDataStore: RxDataStore<Preferences>? = null

    // Builds the data store once, on first access, from the application context.
    operator fun getValue(thisRef: Any, property: KProperty<*>): RxDataStore<Preferences> {
        // The delegate must sit on a Context; any other owner throws ClassCastException here.
        val context = thisRef as Context
        return cachedDataStore ?: synchronized(lock) {
            // Using the application context keeps the cached store from holding the owner itself,
            // such as an Activity.
            val applicationContext = context.applicationContext
            // Re-checked under the lock, because another thread may have built the store while
            // this one waited.
            if (cachedDataStore == null) {
                val dataStoreBuilder = DataStoreBuilder(applicationContext, fileName)
                dataStoreBuilder.scheduler = scheduler
                // The provider runs only when the store is built, not on later reads.
                dataStoreBuilder.migrations.addAll(migrationsProvider.invoke(applicationContext))
                cachedDataStore = dataStoreBuilder.build()
            }
            cachedDataStore
        }!!
    }
}
