/*
 * Callback with no parameters that does nothing when invoked.
 */
package app.trade.ui

object NoOpAction7 : () -> Unit {
    override fun invoke() {
    }
}
