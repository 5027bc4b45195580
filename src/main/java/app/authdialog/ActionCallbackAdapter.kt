/*
 * Adapts a SwitchingSupplier into a plain no-argument Kotlin function by forwarding each call to
 * it.
 */
package app.authdialog

import app.pas.callbacks.SwitchingSupplier

class ActionCallbackAdapter(private val action: SwitchingSupplier) : () -> Unit {
    override fun invoke() {
        action()
    }
}
