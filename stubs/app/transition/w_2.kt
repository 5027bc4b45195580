// Stand-in for AndroidX's NotificationManagerCompat under its shortened name: the constructor is from(context), a = notify.
package app.transition

import android.annotation.SuppressLint
import android.app.Notification
import android.content.Context
import androidx.core.app.NotificationManagerCompat

class w_2(context: Context) {
    private val manager = NotificationManagerCompat.from(context)

    @SuppressLint("MissingPermission")
    fun a(id: Int, notification: Notification) = manager.notify(id, notification)
}
