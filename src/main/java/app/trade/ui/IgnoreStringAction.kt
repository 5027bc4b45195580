/*
 * Accepts a string and discards it; invoke has no effect.
 */
package app.trade.ui

object IgnoreStringAction : (String) -> Unit {
    override fun invoke(p1: String) {

    }
}
