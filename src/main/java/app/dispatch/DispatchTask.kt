package app.dispatch

import java.util.concurrent.CompletableFuture

/** A task whose result a callable delivers on another thread: its handle completes or fails it. */
open class DispatchTask {
    private val result = CompletableFuture<Any?>()

    fun complete(value: Any?) {
        result.complete(value)
    }

    fun fail(exception: Exception) {
        result.completeExceptionally(exception)
    }

    /** What the running callable reports to. */
    interface Handle

    /** The handle that reports to its owning task. */
    class DefaultHandle(@JvmField val owner: DispatchTask) : Handle
}
