/*
 * Singleton autofill callback that registers or unregisters itself with the AutofillManager held
 * by an AutofillHolder and forwards every event unchanged to the base callback.
 */
package autofill

import android.view.View
import android.view.autofill.AutofillManager

internal object AutofillCallbackRegistry
    : AutofillManager.AutofillCallback() {

    fun register(autofill: AutofillHolder) {
        autofill.autofillManager.registerCallback(this)
    }

    fun unregister(autofill: AutofillHolder) {
        autofill.autofillManager.unregisterCallback(this)
    }

    override fun onAutofillEvent(view: View, virtualId: Int, event: Int) {
        super.onAutofillEvent(view, virtualId, event)
    }
}
