/*
 * Empty no-argument action, usable where a callback is required.
 */
package app.trade.ui

object NoOpAction3 : () -> Unit {
    override fun invoke() {

    }
}
