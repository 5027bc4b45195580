package provider

import app.supply.Supplier2

object Providers {
    /** Hands out the first value [provider] gives on every later call. */
    fun <T> cached(provider: Supplier2<T>): Supplier2<T> {
        val value by lazy { provider.get() }
        return Supplier2 { value }
    }
}
