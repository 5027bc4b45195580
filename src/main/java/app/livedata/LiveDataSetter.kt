/*
 * One-argument function that stores each received value as the target MediatorLiveData's value.
 */
package app.livedata

import androidx.lifecycle.MediatorLiveData as l0_2
import kotlin.jvm.internal.Lambda

class LiveDataSetter(private val target: l0_2<Any?>) : Lambda<Unit>(1), (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        target.value = p1
    }
}
