package app.coroutines

import app.coroutines.dispatchers.DispatcherFactory
import kotlin.coroutines.CoroutineContext

/** Where results are published to the screen's live data: the factory's main dispatcher. */
fun resolveDispatcher(factory: DispatcherFactory): CoroutineContext = factory.main
