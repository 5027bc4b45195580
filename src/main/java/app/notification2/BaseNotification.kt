/*
 * Base for the app's payment notifications: each subclass implements sendNotification to build its
 * title and message and pass them to showNotification. That method first ensures the channel
 * exists, then builds the notification, attaches a PendingIntent made from createContentIntent,
 * and posts it under notificationId. Subclasses override createContentIntent to add extras and
 * buildNotification to extend the default look. Strings are resolved through Lokalise first.
 */
package app.notification2

import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import androidx.annotation.StringRes
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import intent.PendingIntentFactory
import app.settings2.NotificationStyler
import app.settings2.RequestIdSource
import co.lokalise.android.sdk.LokaliseResources
import com.google.android.material.color.MaterialColors
import com.galnobex.R
import com.galnobex.phyre_design.DesignContext
import com.galnobex.ui.splash.SplashActivity
import app.transition.r_2

abstract class BaseNotification(
    ctx: Context,
    @JvmField val notificationId: Int
) : ContextWrapper(ctx) {

    /**
     * Each instance made through this constructor takes the next value of a shared atomic counter,
     * so successive notifications get distinct ids and do not replace one another.
     */
    constructor(context: Context) : this(context, RequestIdSource.nextId.incrementAndGet())

    /**
     * Created once per instance on the first string lookup, then reused by every later
     * getLocalizedString and getFormattedString call.
     */
    private val lokaliseResources: Lazy<LokaliseResources> = lazy {
        LokaliseResources(baseContext)
    }

    abstract fun sendNotification()

    fun getContext(): Context = baseContext

    /** The app has no in-app form of these notifications, so the foreground shows the system one too. */
    fun showInForeground(payload: Any?) = sendNotification()

    /**
     * The payload is ignored here too; both paths end in sendNotification.
     */
    fun showInBackground(payload: Any?) = sendNotification()

    fun showNotificationById(@StringRes titleId: Int, @StringRes messageId: Int) {
        showNotification(
            getLocalizedString(titleId),
            getLocalizedString(messageId)
        )
    }

    fun showNotification(title: String, message: String) {
        // Must run before notify, so that on API 26 and later the channel named by CHANNEL_ID
        // already exists when the notification is posted.
        NotificationChannelHelper.ensureChannel(baseContext)

        val builder = buildNotification(title, message)
        builder.g = PendingIntentFactory.createActivityPendingIntent(this, createContentIntent())

        // Posting again with the same notificationId replaces the earlier notification instead of
        // adding a new one.
        NotificationManagerCompat.from(this).notify(notificationId, builder.a())
    }

    open fun createContentIntent(): Intent =
        SplashActivity.createIntent(this, null, null)

    fun getLocalizedString(@StringRes id: Int): String =
        lokaliseResources.value?.getString(id) ?: resources.getString(id)

    fun getFormattedString(@StringRes id: Int, vararg args: Any?): String =
        lokaliseResources.value?.getString(id, *args) ?: resources.getString(id, *args)

    open fun buildNotification(title: String, message: String): r_2 {
        // also, not apply: BigTextStyle's own apply(builder) would take the lambda
        val style = NotificationCompat.BigTextStyle().also {
            it.setBigContentTitle(r_2.b(title))
            it.bigText(message)
        }

        return r_2(this, NotificationChannelHelper.CHANNEL_ID).apply {
            e(title)
            d(message)
            j(style)
            // The colour comes from the design theme's colorPrimary attribute, with
            // R.color.primary used when that attribute does not resolve.
            val designContext = DesignContext(this@BaseNotification).context
            t = MaterialColors.getColor(
                designContext,
                R.attr.colorPrimary,
                designContext.getColor(R.color.primary)
            )
            j = 1
            h(ContextCompat.getColor(this@BaseNotification, R.color.primary), 1000, 300)
            f(16, true)
        }.also { NotificationStyler.applyNotificationStyle(this, it) }
    }

    object NotificationChannelHelper {
        /**
         * Runs on every showNotification; registering an id that already exists creates no second
         * channel, though its name and description are refreshed.
         */
        fun ensureChannel(context: Context) {
            val lokalise = LokaliseResources(context)
            // NotificationChannel exists only from API 26, so older versions skip channel setup
            // entirely.
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
                val name = lokalise.getString(R.string.payments)
                val descriptionText = lokalise.getString(R.string.payments_notification_channel_description)
                val importance = android.app.NotificationManager.IMPORTANCE_HIGH
                val channel = android.app.NotificationChannel(CHANNEL_ID, name, importance).apply {
                    description = descriptionText
                    enableLights(true)
                }
                val notificationManager =
                    context.getSystemService(android.app.NotificationManager::class.java)
                notificationManager?.createNotificationChannel(channel)
            }
        }

        const val CHANNEL_ID = "payments_channel"
    }
}
