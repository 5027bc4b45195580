/*
 * Adapts a Kotlin function to o0_2 and passes each onChanged value straight to it. Equality and
 * hash code follow the wrapped function, so two adapters around one function compare equal.
 */
package app.notification.router

import androidx.lifecycle.o0_2
import kotlin.jvm.internal.FunctionAdapter

class LiveDataObserverAdapter(val function: Function1<Any?, Unit>) : o0_2<Any?>, FunctionAdapter {

    override fun onChanged(value: Any?) {
        function(value)
    }

    override fun getFunctionDelegate(): Function<*> {
        return this.function
    }

    override fun equals(other: Any?): Boolean {
        return (other is o0_2<*>) && (other is FunctionAdapter) &&
                this.function == other.getFunctionDelegate()
    }

    override fun hashCode(): Int {
        return this.function.hashCode()
    }


}
