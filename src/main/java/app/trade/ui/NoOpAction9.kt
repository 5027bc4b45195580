package app.trade.ui

/** A preview callback that ignores every call. */
object NoOpAction9 : () -> Unit {
    override fun invoke() {
    }
}
