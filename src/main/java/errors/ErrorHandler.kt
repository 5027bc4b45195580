package errors

import io.reactivex.rxjava3.plugins.RxJavaPlugins

/** The error-handling scope under the name some screens use; handle reports whether it took the error. */
class ErrorHandler<T> : ConsumableResult<T>() {

    /** No handler of its own takes the error: the caller shows its generic error state. */
    fun handle(error: Any?): Boolean = false

    class Result<out E>(error: E, consumed: Boolean) : Outcome<E>(error, consumed)

    companion object {
        /** An error that has nowhere else to go, handed to RxJava's global handler. */
        @JvmStatic
        fun onError(error: Throwable) = RxJavaPlugins.onError(error)
    }
}
