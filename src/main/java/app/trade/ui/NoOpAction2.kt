/*
 * No-argument placeholder action that does nothing when invoked.
 */
package app.trade.ui

object NoOpAction2 : () -> Unit {
    override fun invoke() {

    }
}
