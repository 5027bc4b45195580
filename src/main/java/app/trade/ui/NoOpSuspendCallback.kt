/*
 * No-argument callback whose invoke body is empty, so calling it does nothing.
 */
package app.trade.ui

object NoOpSuspendCallback : () -> Unit {
    override fun invoke() {
    }
}
