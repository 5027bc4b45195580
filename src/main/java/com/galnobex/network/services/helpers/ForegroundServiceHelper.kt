/*
 * Builds a foreground service notification with a fixed title and shared styling. It posts on the
 * given channel, or on the payments channel when none is passed.
 */
package com.galnobex.network.services.helpers

import android.app.Notification
import android.content.Context
import app.settings2.NotificationStyler
import app.transition.NotificationBuilder
import com.galnobex.R

object ForegroundServiceHelper {
    const val FOREGROUND_SERVICE_NOTIFICATION_ID = 522

    @JvmStatic
    @Suppress("DEPRECATION")
    fun buildGenericNotification(
        context: Context,
        channelId: String? = null,
        config: (NotificationBuilder.() -> Unit) = {}
    ): Notification {
        val builder =
            NotificationBuilder(
                context,
                channelId ?: "payments_channel"
            ).apply forbuilder@{
                setContentTitle(
                    context.getString(
                        R.string.post_card_foreground_service_notification_title
                    )
                )
                NotificationStyler.applyNotificationStyle(context, this@forbuilder)

                // Runs last, after the title and styling are set, so caller settings are applied
                // over the defaults and can replace them.
                config()  // caller-supplied customisation
            }

        return builder.build()
    }
}
