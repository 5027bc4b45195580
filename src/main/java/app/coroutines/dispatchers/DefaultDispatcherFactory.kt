/*
 * Backs DispatcherFactory with kotlinx's IO, Default and Main dispatchers.
 */
package app.coroutines.dispatchers

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

/** The dispatchers of kotlinx.coroutines. */
object DefaultDispatcherFactory : DispatcherFactory {
    /**
     * The object itself, for callers that want it typed as the interface.
     */
    val instance: DispatcherFactory
        get() = this

    override fun getIo(): CoroutineDispatcher = Dispatchers.IO

    override fun getDefault(): CoroutineDispatcher = Dispatchers.Default

    override fun getMain(): CoroutineDispatcher = Dispatchers.Main
}
