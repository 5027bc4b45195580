/*
 * Fills a dialog builder with the camera-permission rationale dialog: a modal, high-attention
 * dialog whose OK button relaunches the pending permission request and whose cancel button reports
 * the permission as denied through the video-capture fragment.
 */
package app.kyc.capture

import com.galnobex.R
import dialogs.DialogValues.AttentionLevel
import dialogs.DialogValues.DialogValuesBuilder
import app.permission.PermissionRequest

class CameraPermissionRationaleDialogValues(
    private val fragment: KycVideoCaptureFragment,
    private val permissionRequest: PermissionRequest
) : (DialogValuesBuilder) -> Unit {

  override fun invoke(builder: DialogValuesBuilder) {
    builder.title = fragment.getString(R.string.kyc_camera_permission_rationale_dialog_title)
    builder.message = fragment.getString(R.string.kyc_camera_permission_rationale_dialog_message)
    builder.isModal = true
    builder.attentionLevel = AttentionLevel.HIGH
    builder.positiveButtonText = fragment.getString(R.string.ok)
    // RationaleOkAction calls launch() on the request given to this constructor, so OK retries
    // that same request.
    builder.onPositiveClick = RationaleOkAction(permissionRequest)
    builder.negativeButtonText = fragment.getString(R.string.cancel)
    builder.onNegativeClick = RationaleCancelAction(fragment)
  }
}
