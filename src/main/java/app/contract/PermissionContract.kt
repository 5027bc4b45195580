/*
 * Requests one runtime permission. If it is already granted, it answers true at once. Otherwise it
 * launches the system multi-permission request with a single-element array and reads back the
 * grant results.
 */
package app.contract

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import androidx.activity.result.contract.ActivityResultContract.SynchronousResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat

class PermissionContract : ResultContract<String, Boolean>() {
    override fun createIntent(context: Context, input: String): Intent =
        Intent(ActivityResultContracts.RequestMultiplePermissions.ACTION_REQUEST_PERMISSIONS)
            .putExtra(
                ActivityResultContracts.RequestMultiplePermissions.EXTRA_PERMISSIONS,
                arrayOf(input)
            )

    /**
     * Null means the permission is not granted yet, so the caller launches createIntent's Intent;
     * when granted, the launch is skipped and true is returned.
     */
    override fun getSynchronousResult(context: Context, input: String):
            SynchronousResult<Boolean>? =
        ContextCompat.checkSelfPermission(context, input)
            .takeIf { PackageManager.PERMISSION_GRANTED == it }
            ?.let { SynchronousResult(true) }

    /**
     * False unless the result is OK and the grant array holds a granted entry; a null Intent or
     * missing array gives false.
     */
    override fun parseResult(resultCode: Int, intent: Intent?): Boolean =
        resultCode == Activity.RESULT_OK &&
                intent?.getIntArrayExtra(
                    ActivityResultContracts.RequestMultiplePermissions.EXTRA_PERMISSION_GRANT_RESULTS
                )
                    ?.any { it == PackageManager.PERMISSION_GRANTED } == true
}
