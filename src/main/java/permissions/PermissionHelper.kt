package permissions

import android.content.Context
import android.content.pm.PackageManager
import androidx.core.content.ContextCompat

object PermissionHelper {
    /** True when a context is given and every permission is granted to the app. */
    @JvmStatic
    fun hasPermissions(context: Context?, vararg permissions: String): Boolean =
        context != null && permissions.all { ContextCompat.checkSelfPermission(context, it) == PackageManager.PERMISSION_GRANTED }

    @JvmStatic
    @JvmName("hasPermissionArray")
    fun hasPermissions(context: Context?, permissions: Array<String>): Boolean = hasPermissions(context, *permissions)
}
