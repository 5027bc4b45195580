/*
 * A parameterless callback that does nothing when it is invoked.
 */
package app.trade.ui

object NoOpCallback : () -> Unit {
    override fun invoke() {
        // No-op
    }
}
