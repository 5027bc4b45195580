/*
 * Adapts a Kotlin function into a LiveData Observer that forwards each value to it. Equality and
 * hash code follow the wrapped function, so two adapters around the same function compare equal.
 */
package com.galnobex.kyc.pep.categories.ui

import androidx.lifecycle.Observer

import kotlin.jvm.internal.FunctionAdapter

class CallbackObserver<T>(private val function: (T) -> Unit) :
    Observer<T>, FunctionAdapter {
    override fun onChanged(value: T) {
        function.invoke(value)
    }

    override fun equals(other: Any?): Boolean {
        // Matches only another Observer that is also a FunctionAdapter and whose delegate equals
        // this function.
        val isObserverAdapter = other is Observer<*> && other is FunctionAdapter
        val functionDelegate = if (isObserverAdapter) (other as FunctionAdapter).functionDelegate else null
        return isObserverAdapter && function == functionDelegate
    }

    override fun hashCode(): Int {
        return function.hashCode()
    }

    override fun getFunctionDelegate(): Function<*> = function
}
