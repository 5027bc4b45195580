package norvatra

/**
 * A single shared instance, so values built with it compare equal through the reference check on
 * onNavigationClick.
 */
object NoOpAction : () -> Unit {
    override fun invoke() {
        // Do nothing
    }
}
