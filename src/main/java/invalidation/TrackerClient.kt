package invalidation

import androidx.room.InvalidationTracker

/** A client of another process's invalidations: its observer is taken off the tracker when it stops. */
abstract class TrackerClient(@JvmField val invalidationTracker: InvalidationTracker) {
    /** Set when the client starts; null before. */
    @JvmField
    var observer: InvalidationTracker.Observer? = null
}
