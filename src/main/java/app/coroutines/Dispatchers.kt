package app.coroutines

import app.coroutines.dispatchers.DispatcherFactory
import kotlinx.coroutines.CoroutineDispatcher

fun backgroundDispatcher(factory: DispatcherFactory): CoroutineDispatcher = factory.default

fun DispatcherFactory.ioDispatcher(): CoroutineDispatcher = io

fun DispatcherFactory.mainDispatcher(): CoroutineDispatcher = main

fun DispatcherFactory.ioContextFor(): kotlin.coroutines.CoroutineContext = io

fun DispatcherFactory.contextFor(): kotlin.coroutines.CoroutineContext = default

/** Context for work off the main thread, such as computing the selectable days. */
fun DispatcherFactory.asCoroutineContext(): CoroutineDispatcher = default

/** The main dispatcher, where view models publish their state. */
fun coroutineDispatcher(provider: dispatchers.DispatcherProvider): CoroutineDispatcher = provider.main()
