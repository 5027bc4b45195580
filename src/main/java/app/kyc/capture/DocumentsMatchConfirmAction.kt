/*
 * Marks the documents-match dialog as shown in the fragment's arguments, skipping this when they
 * are null, then always runs the confirm callback.
 */
package app.kyc.capture

import com.galnobex.kyc.documents_scan.ui.KYCIDCaptureFragment

class DocumentsMatchConfirmAction(
  private val fragment: KYCIDCaptureFragment,
  private val onConfirm: () -> Unit
) : () -> Unit {
  override fun invoke() {
    fragment.getArguments()?.putBoolean("arg-key-documents-match-dialog-shown", true)
    onConfirm()
  }
}
