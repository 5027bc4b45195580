/*
 * Wraps a plain Kotlin function as a LiveData Observer that forwards each value to it.
 */
package com.galnobex.kyc.documents_upload.ui

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

class LambdaObserver<T>(private val function: (T) -> Unit) : Observer<T>, FunctionAdapter {

    /**
     * Equality and hashCode follow the wrapped function, so two wrappers around one function
     * compare equal.
     */
    override fun equals(other: Any?) =
        other is Observer<*> && other is FunctionAdapter && function == other.functionDelegate

    override fun getFunctionDelegate(): Function<*> = function

    override fun hashCode() = function.hashCode()
    override fun onChanged(value: T) = function.invoke(value)
}
