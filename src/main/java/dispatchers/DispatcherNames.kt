package dispatchers

import app.coroutines.dispatchers.DispatcherFactory
import kotlinx.coroutines.CoroutineDispatcher

/** The factory's dispatchers under the names their callers read. */
val DispatcherFactory.ioDispatcher: CoroutineDispatcher get() = io

/** The main dispatcher: the card order's address form writes its fields' LiveData on it. */
val DispatcherFactory.defaultDispatcher: CoroutineDispatcher get() = main

fun DispatcherFactory.backgroundDispatcher(): CoroutineDispatcher = default

fun DispatcherFactory.mainDispatcher(): CoroutineDispatcher = main
