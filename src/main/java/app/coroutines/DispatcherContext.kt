package app.coroutines

import app.coroutines.dispatchers.DispatcherFactory
import kotlin.coroutines.CoroutineContext

/** The main dispatcher, where the camera is set up and bound to the view lifecycle. */
fun dispatcherContext(factory: DispatcherFactory): CoroutineContext = factory.main
