package coroutines

import app.coroutines.dispatchers.DispatcherFactory
import kotlinx.coroutines.CoroutineDispatcher

/** The factory's default (computation) dispatcher. */
fun DispatcherFactory.getDefaultDispatcher(): CoroutineDispatcher = default
