/*
 * Finishes the controller's activity when the dialog it is attached to is cancelled.
 */
package app.qrpayment

import android.content.DialogInterface

class FinishOnCancelListener(
    val scanner: QrScannerController,
) : DialogInterface.OnCancelListener {

    override fun onCancel(dialog: DialogInterface) {
        scanner.activity.finish()
    }
}
