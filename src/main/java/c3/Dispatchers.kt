package c3

import app.coroutines.dispatchers.DispatcherFactory
import kotlinx.coroutines.CoroutineDispatcher

/** The dispatcher a manager's scope runs on: the main thread. */
fun DispatcherFactory.scopeDispatcher(): CoroutineDispatcher = main

/** The dispatcher jobs are launched on: the main thread. */
fun DispatcherFactory.launchDispatcher(): CoroutineDispatcher = main

/** The dispatcher for blocking work: IO. */
fun DispatcherFactory.workDispatcher(): CoroutineDispatcher = io

/** The dispatcher a flow's upstream computes on: the default pool. */
fun DispatcherFactory.flowDispatcher(): CoroutineDispatcher = default
