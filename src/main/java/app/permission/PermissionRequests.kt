/*
 * Builds permission requests and turns launcher answers into PermissionResult values.
 * createPermissionRequest picks a launcher path by the set's size and links each result handler to
 * the request it launches. It wraps everything in a request whose launch first checks current
 * grants. When the system prompt answers, the handler's action calls notifyResult with the granted
 * and denied sets.
 */
package app.permission

import android.content.Context
import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContract
import androidx.activity.result.contract.ActivityResultContracts.RequestMultiplePermissions
import androidx.activity.result.contract.ActivityResultContracts.RequestPermission
import app.permission.PermissionResult.DontAskAgain
import app.permission.PermissionResult.Granted
import app.permission.PermissionResult.ShouldShowRationale

// Maps granted and denied permissions to the result reported to the caller.
internal fun notifyResult(
  shouldShowRationale: (String) -> Boolean,
  onResult: (PermissionResult) -> Unit,
  request: PermissionRequest,
  granted: Set<String>,
  denied: Set<String>,
) {
  // Denied permissions for which a rationale should be shown; only whether this is empty matters.
  val justifyList: List<String> = denied.filter { shouldShowRationale.invoke(it) }

  onResult(
    when {
      // Granted needs at least one grant and no denials; two empty sets fall through to
      // DontAskAgain with an empty set.
      granted.isNotEmpty() && denied.isEmpty() -> Granted(granted)
      // One rationale-worthy denial is enough: denied {A, B} with only B wanting a rationale
      // reports ShouldShowRationale for both A and B.
      justifyList.isNotEmpty() -> ShouldShowRationale(denied, request)
      else -> DontAskAgain(denied)
    }
  )
}

internal fun createPermissionRequest(
  context: Context,
  permissionLauncher: (ActivityResultContract<String, Boolean>, ActivityResultCallback<Boolean>) -> ActivityResultLauncher<String>,
  multiPermissionsLauncher: (ActivityResultContract<Array<String>, Map<String, Boolean>>, ActivityResultCallback<Map<String, Boolean>>) -> ActivityResultLauncher<Array<String>>,
  queryPermissions: Set<String>,
  shouldShowRationale: (String) -> Boolean,
  action: (PermissionResult) -> Unit,
): CallbackPermissionRequest {

  // More than one permission uses the map contract, exactly one the Boolean contract, and zero a
  // request that does nothing.
  val originRequest: PermissionRequest = when {
    queryPermissions.size > 1 -> {
      val action = MultiResultHandler(
        MultiResultAction(
          queryPermissions,
          shouldShowRationale,
          action
        )
      )

      val launcher = multiPermissionsLauncher.invoke(RequestMultiplePermissions(), action)
      val request = MultiPermissionRequest(queryPermissions, launcher)
      // The handler needs the request, but the request needs the launcher built from the handler,
      // so the lateinit field is set once both exist and must be set before any answer arrives.
      action.permissionRequest = request
      request
    }
    queryPermissions.size == 1 -> {
      val action = SinglePermissionResultHandler(
        SingleResultAction(
          queryPermissions,
          shouldShowRationale,
          action
        )
      )

      val launcher = permissionLauncher.invoke(RequestPermission(), action)
      val request = SinglePermissionRequest(queryPermissions.first(), launcher)
      action.permissionRequest = request
      request
    }
    else -> NoOpPermissionRequest
  }

  // Wrapping the real request makes launch() check current grants first and only hand
  // originRequest back inside results that call for a prompt.
  val delegate = PermissionCheckAction(
    queryPermissions,
    shouldShowRationale,
    originRequest,
    action,
    context
  )

  return CallbackPermissionRequest(queryPermissions, delegate)
}
