package di

import app.coroutines.dispatchers.DefaultDispatcherFactory
import app.gpay2.GPayStore
import app.quarivo.QuariVoViewModel
import app.supply.Supplier2

/** Builds the Google Pay module's objects by id: 0 the provisioning view model, 1 the wallet service. */
class ComponentProvider<T>(private val component: GPayStore.Component, private val id: Int) : Supplier2<T> {
    @Suppress("UNCHECKED_CAST")
    override fun get(): T = when (id) {
        0 -> QuariVoViewModel(component.walletService, DefaultDispatcherFactory, component.logger)
        1 -> component.walletService
        else -> throw AssertionError(id)
    } as T
}
