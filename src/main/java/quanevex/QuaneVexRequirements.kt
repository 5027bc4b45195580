package quanevex

import android.app.Activity
import android.app.AlertDialog
import android.app.KeyguardManager
import android.content.Context
import android.content.Intent
import android.provider.Settings
import com.galnobex.R

/**
 * Whether tap to pay can start: the device needs a screen lock. Without one, a dialog offers the
 * lock settings, onDismiss runs when it closes, and false is returned.
 */
fun checkQuaneVexRequirements(activity: Activity, onDismiss: () -> Unit): Boolean {
    val keyguard = activity.getSystemService(Context.KEYGUARD_SERVICE) as KeyguardManager?
    if (keyguard != null && keyguard.isDeviceSecure) return true
    AlertDialog.Builder(activity)
        .setTitle(R.string.screen_lock_missing_title)
        .setMessage(R.string.screen_lock_missing_message)
        .setPositiveButton(R.string.screen_lock_missing_action) { _, _ ->
            activity.startActivity(Intent(Settings.ACTION_SECURITY_SETTINGS))
        }
        .setOnDismissListener { onDismiss() }
        .show()
    return false
}
