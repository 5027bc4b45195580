package livedata

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData

/** Makes [target] take on every value of this live data (it becomes one of target's sources). */
fun <T> LiveData<T>.observe(target: MediatorLiveData<in T>) {
    target.addSource(this) { target.value = it }
}
