/*
 * Wraps a LiveDataSetter as a LiveData Observer that passes each changed value to it. Equality and
 * hash follow the wrapped function, so observers wrapping the same setter compare equal.
 */
package app.livedata

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

/**
 * Observer that forwards every value to [function].
 */
class FunctionObserver(private val function: LiveDataSetter) : Observer<Any?>, FunctionAdapter {

    override fun getFunctionDelegate(): Function<*> = function

    override fun onChanged(value: Any?) {
        function(value)
    }

    override fun equals(other: Any?): Boolean =
        other is Observer<*> && other is FunctionAdapter && function == other.getFunctionDelegate()

    override fun hashCode(): Int = function.hashCode()
}
