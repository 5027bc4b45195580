/*
 * Assembles an RxJava-facing Preferences DataStore from a context, a base name, migrations and a
 * scheduler. build derives a coroutine scope from the scheduler. It then hands the migrations and
 * a file producer to PreferenceDataStoreFactory and wraps the result in RxDataStore with the same
 * scope. Fill migrations and set scheduler before calling build, since build reads both.
 */
package app.datastore2

import android.content.Context
import androidx.appcompat.app.c0_2
import androidx.datastore.core.DataMigration
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.rxjava3.RxDataStore
import dj0.s_2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.rx3.asCoroutineDispatcher

class DataStoreBuilder(
    private val context: Context?,
    name: String,
) {
    private val name: String? = name
    val migrations = ArrayList<DataMigration<Preferences>>()
    var scheduler: s_2 = bk0.a_2.b

    fun build(): RxDataStore<Preferences> {
        val ioScheduler = scheduler
        // The store's work runs on the scheduler's dispatcher, and the same scope is given to
        // RxDataStore.
        val scope = CoroutineScope(ioScheduler.asCoroutineDispatcher() + c0_2.d())
        val context = context
        if (context != null) {
            val str = name
            if (str != null) {
                return RxDataStore(
                    PreferenceDataStoreFactory.create(
                        null,
                        migrations,
                        scope
                    ) {
                        // the file is resolved lazily, when the store first needs it
                        c0_2.x(context, str + ".preferences_pb")
                    }, scope
                )
            }
        }
        // Only reached when context is null, since name is always built from a non-null
        // constructor argument. For example, name "settings" with a context would instead produce
        // the file settings.preferences_pb.
        return throw IllegalStateException("Either produceFile or context and name must be set. This should never happen.")
    }
}
