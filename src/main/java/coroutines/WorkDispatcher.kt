package coroutines

import dispatchers.DispatcherProvider
import kotlinx.coroutines.CoroutineDispatcher

/** The dispatcher for background work: the provider's IO dispatcher. */
fun workDispatcher(provider: DispatcherProvider): CoroutineDispatcher = provider.io()
