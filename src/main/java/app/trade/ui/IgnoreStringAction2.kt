/*
 * String callback that ignores its argument and does nothing.
 */
package app.trade.ui

object IgnoreStringAction2 : (String) -> Unit {
    override fun invoke(p1: String) {

    }
}
