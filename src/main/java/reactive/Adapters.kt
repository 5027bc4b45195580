package reactive

import app.reactive2.FunctionAdapter96

/** RxJava function adapters under the name the top-up screens import. */
object Adapters {
    fun <T, R> FunctionAdapter(function: (T) -> R): FunctionAdapter96<T, R> = FunctionAdapter96(function)
}
