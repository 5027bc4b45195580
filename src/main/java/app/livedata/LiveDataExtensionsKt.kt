/*
 * Makes a MediatorLiveData copy every value emitted by source into itself.
 */
package app.livedata

import androidx.lifecycle.MediatorLiveData as l0_2
import androidx.lifecycle.LiveData

@Suppress("UNCHECKED_CAST")
fun <T> l0_2<T>.observe(source: LiveData<T>) {
    val setter = LiveDataSetter(this as l0_2<Any?>)
    this.addSource(source, FunctionObserver(setter))
}
