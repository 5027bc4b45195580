package delegation

import android.app.NotificationManager
import android.content.Context
import android.os.Build
import com.google.android.gms.tasks.TaskCompletionSource

/**
 * Lets Google Play services post the app's notifications (Android Q and later) when [enabled],
 * records that it was set up, and completes [completion].
 */
class NotificationDelegation(
    private val context: Context,
    private val enabled: Boolean,
    private val completion: TaskCompletionSource<Any?>,
    @Suppress("UNUSED_PARAMETER") kind: Int
) : Runnable {
    override fun run() {
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                val manager = context.getSystemService(NotificationManager::class.java)
                manager?.setNotificationDelegate(if (enabled) "com.google.android.gms" else null)
            }
            context.getSharedPreferences("com.google.firebase.messaging", Context.MODE_PRIVATE).edit()
                .putBoolean("proxy_notification_initialized", true).apply()
        } finally {
            completion.trySetResult(null)
        }
    }
}
