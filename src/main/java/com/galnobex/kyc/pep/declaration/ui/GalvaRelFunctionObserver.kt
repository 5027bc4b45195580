/*
 * Works the same way as DeclarationFunctionObserver. It forwards each LiveData value to the lambda
 * and is equal to any Observer FunctionAdapter whose delegate equals that lambda, with the
 * lambda's hash code.
 */
package com.galnobex.kyc.pep.declaration.ui

import androidx.lifecycle.Observer

import kotlin.jvm.internal.FunctionAdapter

class GalvaRelFunctionObserver(private val function: (Any?) -> Unit) : Observer<Any?>, FunctionAdapter {

    override fun onChanged(value: Any?) {
        function.invoke(value)
    }

    override fun equals(other: Any?): Boolean {
        return when {
            other !is Observer<*> || other !is FunctionAdapter -> false
            else -> function == other.getFunctionDelegate()
        }
    }

    override fun getFunctionDelegate(): Function<*> = function

    override fun hashCode(): Int {
        return function.hashCode()
    }
}
