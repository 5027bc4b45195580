// Stand-in for datastore-rxjava2's rxDataStore property delegate (not served): one data store a file, on the
// served DataStore of datastore-core.
package androidx.datastore.rxjava2

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.core.DataStoreFactory
import androidx.datastore.core.Serializer
import java.io.File
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

/** datastore-rxjava2's RxDataStore: the data store it reads and writes through. */
class RxDataStore<T : Any>(val delegate: DataStore<T>)

/** The data store kept in the app's files as datastore/[fileName], made on first use. */
fun <T : Any> rxDataStore(fileName: String, serializer: Serializer<T>): ReadOnlyProperty<Context, RxDataStore<T>> =
    object : ReadOnlyProperty<Context, RxDataStore<T>> {
        private var store: RxDataStore<T>? = null

        @Synchronized
        override fun getValue(thisRef: Context, property: KProperty<*>): RxDataStore<T> = store
            ?: RxDataStore(DataStoreFactory.create(serializer, scope = CoroutineScope(Dispatchers.IO + SupervisorJob())) {
                File(thisRef.applicationContext.filesDir, "datastore/$fileName")
            }).also { store = it }
    }
