/*
 * All three functions return the factory's default dispatcher.
 */
package dispatch

import app.coroutines.dispatchers.DispatcherFactory
import kotlin.coroutines.CoroutineContext

/** The background (default) dispatcher of the factory. */
fun DispatcherFactory.dispatcherOf(): CoroutineContext = default

/**
 * Renamed on the JVM, where it would clash with the same-shaped extension above.
 */
@JvmName("dispatcherOfFactory")
fun dispatcherOf(factory: DispatcherFactory): CoroutineContext = factory.default

fun DispatcherFactory.dispatcherFor(): CoroutineContext = default
