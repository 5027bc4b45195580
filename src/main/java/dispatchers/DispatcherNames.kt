package dispatchers

import app.coroutines.dispatchers.DispatcherFactory
import kotlinx.coroutines.CoroutineDispatcher

/** The factory's dispatchers under the names their callers read. */
val DispatcherFactory.ioDispatcher: CoroutineDispatcher get() = io

val DispatcherFactory.defaultDispatcher: CoroutineDispatcher get() = default

fun DispatcherFactory.backgroundDispatcher(): CoroutineDispatcher = default

fun DispatcherFactory.mainDispatcher(): CoroutineDispatcher = main
