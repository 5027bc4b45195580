package app.viewmodel

import app.coroutines.dispatchers.DispatcherFactory
import kotlin.coroutines.CoroutineContext

/** Context for CPU-bound work such as cryptography. */
fun DispatcherFactory.toContext(): CoroutineContext = default

val DispatcherFactory.dispatcherContext: CoroutineContext
    get() = default

fun dispatcherContext(factory: DispatcherFactory): CoroutineContext = factory.default

fun ioDispatcherContext(factory: DispatcherFactory): CoroutineContext = factory.io

/** The provider's dispatcher for background work: IO. */
fun dispatchers.DispatcherProvider.toDispatcher(): kotlinx.coroutines.CoroutineDispatcher = io()
