/*
 * No-argument action whose invoke does nothing, usable as a placeholder callback.
 */
package app.trade.ui

class EmptyAction : () -> Unit {
    override fun invoke() {

    }
}
