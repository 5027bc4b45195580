/*
 * A parameterless action whose invocation has no effect at all.
 */
package app.trade.ui

object NoOpAction6 : () -> Unit {
    override fun invoke() {
        // No-op
    }
}
