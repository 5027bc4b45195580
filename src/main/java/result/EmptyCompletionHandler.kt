package result

/** Handler run once a result has arrived: does nothing. */
object EmptyCompletionHandler : (Any?) -> Unit {
    override fun invoke(result: Any?) = Unit
}
