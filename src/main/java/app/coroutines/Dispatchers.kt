package app.coroutines

import app.coroutines.dispatchers.DispatcherFactory
import kotlinx.coroutines.CoroutineDispatcher

fun backgroundDispatcher(factory: DispatcherFactory): CoroutineDispatcher = factory.default

fun DispatcherFactory.ioDispatcher(): CoroutineDispatcher = io

fun DispatcherFactory.mainDispatcher(): CoroutineDispatcher = main

fun DispatcherFactory.ioContextFor(): kotlin.coroutines.CoroutineContext = io

fun DispatcherFactory.contextFor(): kotlin.coroutines.CoroutineContext = default
