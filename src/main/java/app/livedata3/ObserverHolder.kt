package app.livedata3

import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer

/**
 * Pairs a LiveData with its observer.
 */
class ObserverHolder<T>(
    val liveData: LiveData<T>,
    val observer: Observer<T>,
)
