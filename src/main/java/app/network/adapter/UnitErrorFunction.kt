package app.network.adapter

// No-op error callback
object UnitErrorFunction : Function1<Any?, Unit> {

    /**
     * Discards its argument and returns Unit, so it fits wherever an error callback is required.
     */
    override fun invoke(value: Any?) {

    }
}
