/*
 * No-argument function object whose invocation does nothing.
 */
package app.trade.ui

class EmptyAction3 : () -> Unit {
    override fun invoke() {
    }
}
