package app.network.adapter

// No-op error callback
object UnitFunction : Function1<Any?, Unit> {

    /**
     * Discards its argument. ResultCall.clone uses it as the error callback.
     */
    override fun invoke(value: Any?) {

    }
}
