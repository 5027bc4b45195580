package memoize

import app.supply.Supplier2

/** Asks [delegate] once, on the first get(), and hands out that value from then on. */
class MemoizingSupplier<T> private constructor(private val delegate: Supplier2<T>) : Supplier2<T> {
    private val value by lazy { delegate.get() }

    override fun get(): T = value

    companion object {
        @JvmStatic
        fun <T> of(delegate: Supplier2<T>): Supplier2<T> = MemoizingSupplier(delegate)
    }
}
