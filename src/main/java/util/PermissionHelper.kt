package util

import android.content.Context
import model.SdkInstance

object PermissionHelper {
    /** Whether the instance may be initialised: whenever the SDK is enabled for it. */
    fun isAllowed(context: Context, sdkInstance: SdkInstance): Boolean = sdkInstance.config.enabled
}
