package util

import android.content.Context
import model.SdkInstance

object Utils {
    /** Whether the instance's state is synced at app exit: whenever the SDK is enabled for it. */
    fun shouldSync(context: Context, sdkInstance: SdkInstance): Boolean = sdkInstance.config.enabled
}
