/*
 * Wraps an action so that invoking this object runs it.
 */
package app.trade.ui

class InvokeAction(
    private val action: () -> Unit
) : () -> Unit {
    override fun invoke() {
        action()
    }
}
