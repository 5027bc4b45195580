/*
 * Adapts a ProgressDismissAction into a plain no-argument Kotlin function by forwarding each call
 * to it.
 */
package app.authdialog

import app.p2p2.ProgressDismissAction

class CallbackAdapter(private val action: ProgressDismissAction) : () -> Unit {
    override fun invoke() {
        action()
    }
}
