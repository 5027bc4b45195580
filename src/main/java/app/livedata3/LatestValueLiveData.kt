package app.livedata3

/**
 * Observers get only values set after they subscribe. A value already held is not replayed.
 */
class LatestValueLiveData<T>: VersionedLiveData<T>(singleEvent = true) {
    /** Sets the value, so observers get it once (main thread). */
    fun emit(value: T) {
        this.value = value
    }
}
