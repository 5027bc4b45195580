package app.trade.ui

import app.coroutines.dispatchers.DispatcherFactory
import kotlin.coroutines.CoroutineContext

/** Where the trade amount pipeline runs: the factory's default (computation) dispatcher. */
internal fun flowContext(dispatchers: DispatcherFactory): CoroutineContext = dispatchers.getDefault()
