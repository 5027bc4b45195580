/*
 * Empty callback; invoking it has no effect at all.
 */
package app.trade.ui

object NoOpCallback2 : () -> Unit {
    override fun invoke() {
    }
}
