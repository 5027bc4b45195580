/*
 * Launching asks the single-permission launcher for the one stored permission.
 */
package app.permission

import androidx.activity.result.ActivityResultLauncher

class SinglePermissionRequest(
  private val permission: String,
  private val launcher: ActivityResultLauncher<String>,
) : PermissionRequest {
  override fun launch() {
    launcher.launch(permission)
  }
}
