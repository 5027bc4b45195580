/*
 * Fills a dialog builder for a camera permission that was refused with don't-ask-again: a modal,
 * high-attention dialog whose positive button opens the app's system settings page and whose
 * cancel button reports the permission as denied.
 */
package app.kyc.capture

import com.galnobex.R
import dialogs.DialogValues.AttentionLevel
import dialogs.DialogValues.DialogValuesBuilder

class DontAskAgainDialogValues(
    private val fragment: KycVideoCaptureFragment
) : (DialogValuesBuilder) -> Unit {
  override fun invoke(builder: DialogValuesBuilder) {
    builder.title = fragment.getString(R.string.kyc_camera_permission_dont_ask_again_dialog_title)
    builder.message = fragment.getString(R.string.kyc_camera_permission_dont_ask_again_dialog_message)
    builder.isModal = true
    builder.attentionLevel = AttentionLevel.HIGH
    builder.positiveButtonText = fragment.getString(R.string.settings)
    builder.onPositiveClick = OpenAppSettingsAction(fragment)
    builder.negativeButtonText = fragment.getString(R.string.cancel)
    builder.onNegativeClick = DontAskAgainCancelAction(fragment)
  }
}
