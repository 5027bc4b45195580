/*
 * A zero-argument action whose invocation does nothing and returns Unit.
 */
package app.trade.ui

class NoOpAction8 : Function0<Unit> {
    override fun invoke() {
    }
}
