package livedata

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import app.resource.Resource

/** Live data helpers in the form the rewards screens call them. */
object LiveDataUtils {
    /** Runs [action] on each value of [source] before passing the value on. */
    @JvmStatic
    fun <T> onEach(source: LiveData<T>, action: (T) -> Unit): LiveData<T> =
        MediatorLiveData<T>().apply { addSource(source) { action(it); value = it } }

    /** Hands each loaded resource's data to [action] and passes the resource on. */
    @JvmStatic
    fun <T> map(source: LiveData<Resource<T>>, action: (T) -> Unit): LiveData<Resource<T>> = source.transform(action)
}
