package com.galnobex.core.daldalix

import android.content.Context
import com.galnobex.R

class SuccessStateBuilder(context: Context) : DaldaLixBuilder(context) {
    var textAboveButtonVisible: Boolean = false
    var textAboveButton: String? = null
    var autoClose: Boolean = false
    var autoCloseAction: () -> Boolean = FalseBooleanSupplier()
    var autoCloseDelay = 500L

    /**
     * Defaults fill only an unset image or message, so applyTo's mandatory checks pass while
     * caller values still win.
     */
    fun build(): AutoCloseStateDialog {
        val dialog = AutoCloseStateDialog()
        if (imageRes == null) {
            setImageRes(R.drawable.ic_success)
        }
        if (primaryMessage == null)
            setPrimaryMessageRes(R.string.msg_generic_success)
        applyTo(dialog)

        dialog.arguments?.putBoolean(AutoCloseStateDialog.KEY_TEXT_ABOVE_PRIMARY_BTN_VISIBLE, textAboveButtonVisible)
        dialog.arguments?.putString(AutoCloseStateDialog.KEY_TEXT_ABOVE_PRIMARY_BTN, textAboveButton)
        // These are plain fields, not arguments, so a dialog recreated by the framework falls back
        // to its own defaults, where autoClose is false and the primary button shows.
        dialog.autoClose = autoClose
        dialog.autoCloseAction = autoCloseAction
        dialog.autoCloseDelay = autoCloseDelay
        return dialog
    }

    private class FalseBooleanSupplier : Function0<Boolean> {
        override fun invoke(): Boolean {
            return false
        }
    }
}
