/*
 * Cancel action of the rationale dialog; reports the camera permission as denied through the
 * fragment's static handler.
 */
package app.kyc.capture

class RationaleCancelAction(
    private val fragment: KycVideoCaptureFragment
) : () -> Unit {
  override fun invoke() {
    KycVideoCaptureFragment.handleCameraPermissionDenied(fragment)
  }
}
