package c3

import app.coroutines.dispatchers.DispatcherFactory
import kotlinx.coroutines.CoroutineDispatcher

/** The shared worker thread pool (the default dispatcher) that background jobs run on. */
fun viewModelThreadPool(dispatcherFactory: DispatcherFactory): CoroutineDispatcher = dispatcherFactory.default
