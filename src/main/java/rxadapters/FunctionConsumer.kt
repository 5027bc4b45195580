package rxadapters

import io.reactivex.rxjava3.functions.Consumer

/**
 * Hands each value to a Kotlin function where an Rx operator takes a Consumer; [id] only tells the
 * adapters built at different call sites apart.
 */
class FunctionConsumer<T : Any>(private val function: (T) -> Unit, val id: Int) : Consumer<T> {
    override fun accept(value: T) = function(value)
}
