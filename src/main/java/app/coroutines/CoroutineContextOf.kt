package app.coroutines

import app.coroutines.dispatchers.DispatcherFactory
import kotlin.coroutines.CoroutineContext

/** Where a screen's data is fetched and mapped: the factory's io dispatcher. */
fun coroutineContextOf(factory: DispatcherFactory): CoroutineContext = factory.io
