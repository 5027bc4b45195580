/*
 * Fills a modal dialog about whether the documents' addresses match. Confirming marks the dialog
 * as shown in the fragment arguments, then runs the given callback. Declining sends the KYC-denied
 * error state, with retry and support buttons, to the fragment's state observer.
 */
package app.kyc.capture

import com.galnobex.R
import com.galnobex.kyc.documents_scan.ui.KYCIDCaptureFragment
import dialogs.DialogValues.DialogValuesBuilder

class MatchingAddressesDialogValues(
    private val fragment: KYCIDCaptureFragment,
    private val onConfirm: () -> Unit
) : (DialogValuesBuilder) -> Unit {
  override fun invoke(builder: DialogValuesBuilder) {
    builder.title = fragment.getString(R.string.matchingAddressesKycDialogTitle)
    builder.message = fragment.getString(R.string.matchingAddressesKycDialogMessage)
    builder.positiveButtonText = fragment.getString(R.string.matchingAddressesKycDialogBtnPrimary)
    builder.negativeButtonText = fragment.getString(R.string.matchingAddressesKycDialogBtnSecondary)
    builder.onPositiveClick = DocumentsMatchConfirmAction(fragment, onConfirm)
    builder.onNegativeClick = IdCaptureStateObserverAction(fragment)
    builder.isModal = true
  }
}
