package app.kyc.capture

import com.galnobex.R
import dialogs.DialogValues.AttentionLevel
import dialogs.DialogValues.DialogValuesBuilder
import app.permission.PermissionRequest

class CameraPermissionRationaleDialogValues(
    private val fragment: KycVideoCaptureFragment,
    private val permissionRequest: PermissionRequest
) : (DialogValuesBuilder) -> Unit {

  /**
   * Shared by the "justify" and "show rationale" results. OK relaunches the pending permission
   * request, and cancel takes the same path as the "don't ask again" dialog.
   */
  override fun invoke(builder: DialogValuesBuilder) {
    builder.setTitle(fragment.getString(R.string.kyc_camera_permission_rationale_dialog_title))
    builder.setMessage(fragment.getString(R.string.kyc_camera_permission_rationale_dialog_message))
    builder.setModal(true)
    builder.setAttentionLevel(AttentionLevel.HIGH)
    builder.setPositiveButtonText(fragment.getString(R.string.ok))
    builder.setOnPositiveClick(RationaleOkAction(permissionRequest))
    builder.setNegativeButtonText(fragment.getString(R.string.cancel))
    builder.setOnNegativeClick(RationaleCancelAction(fragment))
  }
}
