/*
 * Launching starts the multi-permission launcher with the stored set, turned into the array its
 * contract takes.
 */
package app.permission

import androidx.activity.result.ActivityResultLauncher

class MultiPermissionRequest(
  private val permissions: Set<String>,
  private val launcher: ActivityResultLauncher<Array<String>>,
) : PermissionRequest {
  override fun launch() {
    launcher.launch(permissions.toTypedArray())
  }
}
