package livedata

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData

object LiveDataUtils {
    /** A live data that runs action on each value of source and then passes the value on. */
    @JvmStatic
    fun <T> onEach(source: LiveData<T>, action: (T) -> Unit): LiveData<T> = MediatorLiveData<T>().apply {
        addSource(source) {
            action(it)
            value = it
        }
    }

    /** As [onEach]: the callers' handlers only act on each value. */
    @JvmStatic
    fun <T> map(source: LiveData<T>, action: (T) -> Unit): LiveData<T> = onEach(source, action)
}
