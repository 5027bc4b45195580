package permission

import android.content.Context
import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContract
import app.permission.PermissionRequest
import app.permission.PermissionResult

/** app.permission.createPermissionRequest under the parameter names its callers use. */
fun createPermissionRequest(
    caller: Context,
    permissionRegistryAction: (ActivityResultContract<String, Boolean>, ActivityResultCallback<Boolean>) -> ActivityResultLauncher<String>,
    settingRegistryAction: (ActivityResultContract<Array<String>, Map<String, Boolean>>, ActivityResultCallback<Map<String, Boolean>>) -> ActivityResultLauncher<Array<String>>,
    requestedPermissions: Set<String>,
    shouldShowPermissionRationale: (String) -> Boolean,
    callback: (PermissionResult) -> Unit,
): PermissionRequest = app.permission.createPermissionRequest(
    caller, permissionRegistryAction, settingRegistryAction, requestedPermissions, shouldShowPermissionRationale, callback
)
