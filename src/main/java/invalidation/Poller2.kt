package invalidation

import androidx.room.InvalidationTracker
import androidx.room.RoomDatabase
import java.util.concurrent.Callable
import java.util.concurrent.atomic.AtomicBoolean

/**
 * A value computed from the database and computed again whenever its tables are invalidated; the
 * poll task registers [observer] once and publishes each new value.
 */
abstract class Poller2(
    @JvmField val database: RoomDatabase,
    @JvmField val computeFunction: Callable<*>
) {
    @JvmField
    val registeredObserver = AtomicBoolean(false)

    @JvmField
    val computing = AtomicBoolean(false)

    /** True until the first computation, and again after each invalidation. */
    @JvmField
    val invalid = AtomicBoolean(true)

    abstract val observer: InvalidationTracker.Observer

    abstract fun publishValue(value: Any?)
}
