/*
 * OK action of the rationale dialog; launches the held permission request again.
 */
package app.kyc.capture

import app.permission.PermissionRequest

class RationaleOkAction(
    private val permissionRequest: PermissionRequest
) : () -> Unit {
  override fun invoke() {
    permissionRequest.launch()
  }
}
