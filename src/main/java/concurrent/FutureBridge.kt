package concurrent

import androidx.concurrent.futures.CallbackToFutureAdapter
import java.util.concurrent.Executor

/**
 * Callback-style work settling a future: a Source starts the work and settles the Resolver it is
 * given, which hands each outcome on to the future's completer.
 */
object FutureBridge {
    fun interface Source<T> {
        /** Starts the work; the returned object only labels the future. */
        fun attach(completion: Resolver<T>): Any?
    }

    class Resolver<T>(private val completer: CallbackToFutureAdapter.Completer<T>) {
        fun resolve(value: T): Boolean = completer.set(value)

        fun fail(error: Throwable): Boolean = completer.setException(error)

        fun addCancellationListener(listener: Runnable, executor: Executor) =
            completer.addCancellationListener(listener, executor)
    }
}
