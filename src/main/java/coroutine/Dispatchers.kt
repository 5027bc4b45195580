package coroutine

import app.coroutines.dispatchers.DispatcherFactory
import kotlinx.coroutines.CoroutineDispatcher

/** The dispatcher a background sync job runs its requests on: IO. */
fun DispatcherFactory.createDispatcher(): CoroutineDispatcher = io
