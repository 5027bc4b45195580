package ui.dialog.callback

import com.afollestad.materialdialogs.MaterialDialog

/** What a confirm dialog tells its owner: shown, and which button was pressed. */
interface DialogCallback {
    fun onShow(dialog: MaterialDialog) {}

    fun onPositive(dialog: MaterialDialog)

    fun onNegative(dialog: MaterialDialog)

    fun onNeutral(dialog: MaterialDialog) {}
}
