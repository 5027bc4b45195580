package app.coroutines.context

import app.coroutines.dispatchers.DispatcherFactory
import kotlin.coroutines.CoroutineContext

/** The background (default) dispatcher of the factory, to launch work on. */
fun dispatcherFor(factory: DispatcherFactory): CoroutineContext = factory.default

/** The background (default) dispatcher of the factory, for flowOn. */
fun flowDispatcherFor(factory: DispatcherFactory): CoroutineContext = factory.default
