package result

/** Handler for a successful result that carries no data: does nothing. */
object EmptyResultHandler : () -> Unit {
    override fun invoke() = Unit
}
