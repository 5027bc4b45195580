/*
 * Runs when the wrapping request is launched and checks the current grant state before any system
 * prompt is shown. It reports Granted if every permission is held, ShouldShowRationale if any
 * wants a rationale, and otherwise JustifyRequest. The last two carry the real request so the
 * caller can start the prompt.
 */
package app.permission

import android.content.Context
import android.content.pm.PackageManager
import androidx.core.content.ContextCompat
import app.permission.PermissionResult.Granted
import app.permission.PermissionResult.JustifyRequest
import app.permission.PermissionResult.ShouldShowRationale

class PermissionCheckAction(
  private val permissions: Set<String>,
  private val shouldShowRationale: (String) -> Boolean,
  private val request: PermissionRequest,
  private val onResult: (PermissionResult) -> Unit,
  private val context: Context,
) : (Set<String>) -> Unit {

  override fun invoke(it: Set<String>) {
    // all() on an empty set is true, so no permissions reports Granted with an empty set.
    val isAllGranted = permissions.all { ContextCompat.checkSelfPermission(context, it) == PackageManager.PERMISSION_GRANTED }

    onResult(
      when {
        isAllGranted -> Granted(permissions)
        permissions.any { shouldShowRationale.invoke(it) } -> ShouldShowRationale(permissions, request)
        else -> JustifyRequest(permissions, request)
      }
    )
  }
}
