package quanevex

import android.app.Activity
import android.app.KeyguardManager
import android.content.Context
import android.content.Intent
import com.galnobex.ui.payment.shield.view.ShieldActivity

/**
 * Whether tap to pay can start: the device needs a screen lock. Without one, the shield opens in
 * its missing-screen-lock mode (its button leads to the lock settings, then back to the splash),
 * onDismiss runs (the caller closes) and false is returned.
 */
fun checkQuaneVexRequirements(activity: Activity, onDismiss: () -> Unit): Boolean {
    val keyguard = activity.getSystemService(Context.KEYGUARD_SERVICE) as KeyguardManager?
    if (keyguard != null && keyguard.isDeviceSecure) return true
    activity.startActivity(Intent(activity, ShieldActivity::class.java)
        .putExtra("mode_extra", ShieldActivity.ShieldMode.MISSING_SCREEN_LOCK))
    onDismiss()
    return false
}
