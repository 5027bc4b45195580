package app.livedata

import androidx.lifecycle.l0_2
import androidx.lifecycle.n0_2

@Suppress("UNCHECKED_CAST")
fun <T> l0_2<T>.observe(source: n0_2<T>) {
    // The cast lets one non-generic setter serve every element type T.
    val setter = LiveDataSetter(this as l0_2<Any?>)
    this.n(source, FunctionObserver(setter))
}
