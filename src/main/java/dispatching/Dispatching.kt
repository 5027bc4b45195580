package dispatching

import app.coroutines.dispatchers.DispatcherFactory
import kotlinx.coroutines.CoroutineDispatcher

/** The dispatcher that background work (network, storage) runs on. */
fun dispatcherOf(factory: DispatcherFactory): CoroutineDispatcher = factory.io
