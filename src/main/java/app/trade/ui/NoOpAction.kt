/*
 * Callback with no parameters whose invoke body is empty.
 */
package app.trade.ui

object NoOpAction : () -> Unit {
    override fun invoke() {
    }
}
