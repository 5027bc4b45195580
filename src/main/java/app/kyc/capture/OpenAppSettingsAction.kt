/*
 * Opens this app's system settings details page through the fragment's activity result launcher,
 * where the user can grant the camera permission by hand.
 */
package app.kyc.capture

import android.content.Intent
import android.net.Uri

class OpenAppSettingsAction(
  private val fragment: KycVideoCaptureFragment
) : () -> Unit {
  override fun invoke() {
    val intent = Intent().apply {
      action = "android.settings.APPLICATION_DETAILS_SETTINGS"
      data = Uri.fromParts("package", fragment.context?.packageName, null)
    }
    fragment.activityResultLauncher.launch(intent)
  }
}
