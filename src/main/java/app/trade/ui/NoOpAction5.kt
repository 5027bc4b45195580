/*
 * No-argument action whose invoke intentionally has no body.
 */
package app.trade.ui

object NoOpAction5 : () -> Unit {
    override fun invoke() {

    }
}
