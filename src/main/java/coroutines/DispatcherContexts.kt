package coroutines

import app.coroutines.dispatchers.DispatcherFactory
import kotlin.coroutines.CoroutineContext

/** The factory's background (default) dispatcher as a coroutine context. */
fun DispatcherFactory.asCoroutineContext(): CoroutineContext = default

/** The factory's IO dispatcher, for blocking work. */
val DispatcherFactory.ioDispatcher: CoroutineContext
    get() = io
