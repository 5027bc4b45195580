/*
 * Called by DaldaLixDialogFragment on its content fragment when the dialog is dismissed.
 */
package fragment.state

interface OnDismissListener {
    fun onDismiss()
}
