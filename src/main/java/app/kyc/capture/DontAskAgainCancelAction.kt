/*
 * Cancel action of the don't-ask-again dialog; passes the fragment to KycVideoCaptureFragment's
 * static denied-permission handler.
 */
package app.kyc.capture

class DontAskAgainCancelAction(
    private val fragment: KycVideoCaptureFragment
) : () -> Unit {
  override fun invoke() {
    KycVideoCaptureFragment.handleCameraPermissionDenied(fragment)
  }
}
