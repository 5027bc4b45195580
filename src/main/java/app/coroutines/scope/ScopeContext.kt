package app.coroutines.scope

import app.coroutines.dispatchers.DispatcherFactory
import kotlinx.coroutines.SupervisorJob
import kotlin.coroutines.CoroutineContext

/** Context of a long-lived scope: its own supervisor job on the factory's default dispatcher. */
fun createScopeContext(dispatchers: DispatcherFactory): CoroutineContext = SupervisorJob() + dispatchers.default
