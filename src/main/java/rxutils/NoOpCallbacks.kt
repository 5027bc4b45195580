package rxutils

/** A ResultObserver step that does nothing. */
object NoOpCallback : () -> Unit {
    override fun invoke() = Unit
}

/** A ResultObserver step that does nothing. */
object NoOpErrorCallback : () -> Unit {
    override fun invoke() = Unit
}

/** A ResultObserver's final step that does nothing. */
object NoOpCompleteCallback : (Any?) -> Unit {
    override fun invoke(result: Any?) = Unit
}
