package threading

import app.coroutines.dispatchers.DispatcherFactory
import kotlinx.coroutines.CoroutineDispatcher

/** The dispatcher for background work: the factory's IO dispatcher. */
fun DispatcherFactory.coroutineDispatcher(): CoroutineDispatcher = io
