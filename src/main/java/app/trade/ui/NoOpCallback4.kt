package app.trade.ui

/** A preview callback that ignores every call. */
object NoOpCallback4 : () -> Unit {
    override fun invoke() {
    }
}
