/*
 * Placeholder callback that takes no arguments and performs no work.
 */
package app.trade.ui

class EmptyAction2 : () -> Unit {
    override fun invoke() {

    }
}
