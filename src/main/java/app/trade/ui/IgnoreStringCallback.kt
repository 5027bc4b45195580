/*
 * A string callback that discards its argument and has no effect.
 */
package app.trade.ui

object IgnoreStringCallback : (String) -> Unit {
    override fun invoke(it: String) {
        // No-op
    }
}
