package app.kyc.capture

import com.galnobex.R
import dialogs.DialogValues.AttentionLevel
import dialogs.DialogValues.DialogValuesBuilder

class DontAskAgainDialogValues(
    private val fragment: KycVideoCaptureFragment
) : (DialogValuesBuilder) -> Unit {
  /**
   * Modal with high attention, so the user must pick settings or cancel. The dialog cannot be
   * dismissed by tapping outside it.
   */
  override fun invoke(builder: DialogValuesBuilder) {
    builder.setTitle(fragment.getString(R.string.kyc_camera_permission_dont_ask_again_dialog_title))
    builder.setMessage(fragment.getString(R.string.kyc_camera_permission_dont_ask_again_dialog_message))
    builder.setModal(true)
    builder.setAttentionLevel(AttentionLevel.HIGH)
    builder.setPositiveButtonText(fragment.getString(R.string.settings))
    builder.setOnPositiveClick(OpenAppSettingsAction(fragment))
    builder.setNegativeButtonText(fragment.getString(R.string.cancel))
    builder.setOnNegativeClick(DontAskAgainCancelAction(fragment))
  }
}
