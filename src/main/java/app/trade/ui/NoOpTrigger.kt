/*
 * A parameterless trigger whose invocation changes no state at all.
 */
package app.trade.ui

object NoOpTrigger : () -> Unit {
    override fun invoke() {
        // No-op
    }
}
