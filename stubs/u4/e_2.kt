// Stand-in for DataStore's RxDataStoreSingletonDelegate under its shortened name: one store per file, built by the real DataStoreFactory.
package u4

import android.content.Context
import androidx.datastore.core.DataMigration
import androidx.datastore.core.DataStoreFactory
import androidx.datastore.core.Serializer
import androidx.datastore.dataStoreFile
import io.reactivex.rxjava3.core.Scheduler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.rx3.asCoroutineDispatcher
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

class e_2<T : Any>(
    private val fileName: String,
    private val serializer: Serializer<T>,
    private val produceMigrations: (Context) -> List<DataMigration<T>>,
    private val scheduler: Scheduler,
) : ReadOnlyProperty<Context, b_2<T>> {
    private val lock = Any()

    @Volatile
    private var instance: b_2<T>? = null

    override fun getValue(thisRef: Context, property: KProperty<*>): b_2<T> =
        instance ?: synchronized(lock) {
            instance ?: run {
                val context = thisRef.applicationContext
                val scope = CoroutineScope(scheduler.asCoroutineDispatcher() + Job())
                val store = DataStoreFactory.create(serializer, null, produceMigrations(context), scope) {
                    context.dataStoreFile(fileName)
                }
                b_2(store, scope).also { instance = it }
            }
        }
}
