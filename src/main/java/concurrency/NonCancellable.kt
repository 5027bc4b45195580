package concurrency

import app.coroutines.dispatchers.DispatcherFactory
import app.viewmodel.dispatcherContext
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.NonCancellable

/**
 * The factory's default context, for work that must finish even when its scope is cancelled.
 */
val DispatcherFactory.nonCancellable: CoroutineContext
    get() = dispatcherContext + NonCancellable
