/*
 * Adapts a no-argument callback to a function type by forwarding each invoke call unchanged.
 */
package app.issuecard.ui

internal class ActionCallbackWrapper(val callback: () -> Unit) : () -> Unit {
    override fun invoke() {
        callback.invoke()
    }
}
