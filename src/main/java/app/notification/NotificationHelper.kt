/*
 * Posts a high-priority notification with the given title and a fixed subtitle, which opens the
 * splash screen when tapped. On Android 8.0 and later it first registers the channel the
 * notification is posted to. Each instance takes its id once from a shared counter, so showing it
 * again on the same instance replaces the earlier notification.
 */
package app.notification

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.ContextWrapper
import android.os.Build
import androidx.annotation.StringRes
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import app.resources.ResourceProvider
import app.settings2.NotificationStyler
import app.settings2.RequestIdSource
import com.galnobex.R
import com.galnobex.ui.splash.SplashActivity

internal abstract class NotificationHelper(
    context: Context,
    private val resourceManager: ResourceProvider
) : ContextWrapper(context) {
    val notificationId = RequestIdSource.nextId.incrementAndGet()

    fun showNotification(@StringRes titleRes: Int) {
        val title = resourceManager.getString(titleRes)
        val text = resourceManager.getString(R.string.business_portal_notification_subtitle)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val name = resourceManager.getString(R.string.business_portal_notification_channel_name)
            val description = resourceManager.getString(
                R.string.business_portal_notification_channel_description
            )
            val importance = NotificationManager.IMPORTANCE_HIGH
            // The builder below uses the same ID, and on 8.0 and later a notification posts only
            // to a registered channel.
            val mChannel = NotificationChannel(
                "business-portal-channel", name, importance
            )
            mChannel.description = description
            mChannel.enableLights(true)
            val notificationManager = getSystemService(
                NotificationManager::class.java
            )
            // getSystemService may return null, and then registration is skipped.
            notificationManager?.createNotificationChannel(mChannel)
        }
        val builder = NotificationCompat.Builder(this, "business-portal-channel")
        builder.setContentTitle(title)
        builder.setContentText(text)
        val style = NotificationCompat.BigTextStyle()
        style.setBigContentTitle(title)
        style.bigText(text)
        builder.setStyle(style)
        // Priority and lights take effect before 8.0; from then on the channel's importance and
        // light setting govern.
        builder.setPriority(NotificationCompat.PRIORITY_HIGH)
        // The light is on for 1000 ms and off for 300 ms.
        builder.setLights(ContextCompat.getColor(this, R.color.primary), 1000, 300)
        builder.setAutoCancel(true)
        NotificationStyler.applyNotificationStyle(this, builder)
        val contentIntent = SplashActivity.createIntent(this, null, null)
        // Request code 0 with FLAG_UPDATE_CURRENT reuses one PendingIntent for every such
        // notification and updates its intent each time; Android 12 and later require a mutability
        // flag.
        val pContentIntent = PendingIntent.getActivity(
            this,
            0,
            contentIntent,
            PendingIntent.FLAG_MUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
        )
        builder.setContentIntent(pContentIntent)
        val manager = NotificationManagerCompat.from(this)
        manager.notify(notificationId, builder.build())
    }
}
