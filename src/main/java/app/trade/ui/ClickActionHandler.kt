/*
 * Function object that runs the wrapped action on each invocation.
 */
package app.trade.ui

class ClickActionHandler(private val action: () -> Unit) : () -> Unit {
    override fun invoke() {
        action()
    }
}
