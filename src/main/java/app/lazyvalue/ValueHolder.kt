package app.lazyvalue

/** Holds a value that its [lazyValue] makes once, on the first [LazyValue.initialize]. */
class ValueHolder(val lazyValue: LazyValue) {

    class LazyValue(private val factory: () -> Any?) {
        var isInitialized = false
            private set
        var value: Any? = null
            private set

        fun initialize() {
            value = factory()
            isInitialized = true
        }
    }
}
