/*
 * Finishes the controller's activity on any dialog button click, whichever button was pressed.
 */
package app.qrpayment

import android.content.DialogInterface

class FinishOnClickListener(
    val scanner: QrScannerController,
) : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface, which: Int) {
        scanner.activity.finish()
    }
}
