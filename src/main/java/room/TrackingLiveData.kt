package room

import androidx.lifecycle.LiveData
import androidx.room.RoomDatabase
import java.util.concurrent.Callable
import java.util.concurrent.atomic.AtomicBoolean

/** Live data of a database query: once invalidated, refreshRunnable computes the query again and posts it. */
open class TrackingLiveData(val database: RoomDatabase, val inTransaction: Boolean, private val computeFunction: Callable<Any?>) : LiveData<Any?>() {
    val invalid = AtomicBoolean(true)

    val refreshRunnable = Runnable {
        if (invalid.compareAndSet(true, false)) {
            postValue(computeFunction.call())
        }
    }
}
