/*
 * Function object passed to map, turning a running service into its process name.
 */
package app.security.eligibility

import android.app.ActivityManager

internal object RunningProcessName : (ActivityManager.RunningServiceInfo) -> String {
    override fun invoke(rsi: ActivityManager.RunningServiceInfo): String = rsi.process
}
