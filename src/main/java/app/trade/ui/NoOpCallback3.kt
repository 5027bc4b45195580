/*
 * A single shared callback that ignores every invocation and returns Unit.
 */
package app.trade.ui

object NoOpCallback3 : Function0<Unit> {
    override fun invoke() {
    }
}
