/*
 * Secondary-button listener for a dialog that finishes the fragment's host activity if the
 * fragment is still attached.
 */
package app.qrpayment

import com.galnobex.core.daldalix.DaldaLixDialogFragment

class ButtonFinishListener(
    val fragment: ScanQrCodeFragment,
) : DaldaLixDialogFragment.SecondaryButtonListener {

    override fun onButtonClick() {
        fragment.activity?.finish()
    }
}
