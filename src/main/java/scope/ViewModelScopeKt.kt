package scope

import app.coroutines.dispatchers.DispatcherFactory
import kotlin.coroutines.CoroutineContext

/** The coroutine contexts that background work takes from a dispatcher factory. */
object ViewModelScopeKt {
    fun scopeContext(factory: DispatcherFactory): CoroutineContext = factory.default

    fun ioContext(factory: DispatcherFactory): CoroutineContext = factory.io
}
