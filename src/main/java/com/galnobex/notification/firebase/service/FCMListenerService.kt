/*
 * Receives Firebase Cloud Messaging callbacks and routes them. A new token goes to the lazily
 * created instance in xm.b_2.b and to Intercom. Each message is tested in order: MoEngage pushes
 * go to the shared PushPayloadHandler, and Intercom pushes go to the Intercom client and refresh
 * the launcher badge. The rest go to the base class when canHandle accepts them; otherwise this
 * service builds a notification that opens SplashActivity and saves legal_update data to
 * preferences. The companion notificationId counter is shared across instances and advances once
 * for each notification built here.
 */
package com.galnobex.notification.firebase.service

import android.app.Notification
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.media.RingtoneManager

import com.google.firebase.messaging.RemoteMessage
import com.galnobex.ui.splash.SplashActivity

import io.intercom.android.sdk.push.IntercomPushClient

import me.leolin.shortcutbadger.ShortcutBadger
import settings2.SettingsSnapshot

import me.leolin.shortcutbadger.ShortcutBadgeException

import notification.fcm.FcmListenerServiceBase

import pushpayload.PushPayloadHandler

import pushsource.PushSourceChecker
import pushsource.PushSourceErrorMessage

import app.transition.NotificationBuilder

import app.settings2.AppPreferences
import app.settings2.NotificationStyler

import applog.AppLogger

class FCMListenerService : FcmListenerServiceBase() {

    /**
     * One client per service instance, used both to register tokens and to detect and handle
     * Intercom pushes.
     */
    @JvmField
    val intercomClient: IntercomPushClient = IntercomPushClient()

    override fun onNewToken(token: String) {
        super.onNewToken(token)
        token?.let {
            // Double-checked creation: the second check under the class lock makes concurrent
            // callers create only one instance.
            if (xm.b_2.b == null) {
                synchronized(xm.b_2::class.java) {
                    if (xm.b_2.b == null) {
                        xm.b_2.b = xm.b_2()
                    }
                }
            }
            val firebaseHelper = xm.b_2.b
                ?: throw NullPointerException("null cannot be cast to non-null type com.moengage.firebase.MoEFireBaseHelper")
            firebaseHelper.a(applicationContext, token)
            // The same token is also registered with Intercom through the Application.
            intercomClient.sendTokenToIntercom(getApplication(), token)
        }
    }

    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        dp0.a_2.a.f("<--- remote message received: ${remoteMessage.data}")
        val data = remoteMessage.data
        // The checker is fetched or created under its class lock and is used only to build the
        // error message if the push_from lookup throws.
        val sourceChecker = PushSourceChecker.instance ?: synchronized(PushSourceChecker::class.java) {
            val created = PushSourceChecker.instance ?: PushSourceChecker()
            PushSourceChecker.instance = created
            created
        }
        val pushData = remoteMessage.data
        // A push belongs to MoEngage when it carries push_from=moengage
        val isMoEngagePush = try {
            // If the lookup throws, the error is logged and the message counts as not MoEngage, so
            // it falls through to the Intercom and default paths.
            pushData.containsKey("push_from") && "moengage" == pushData["push_from"]
        } catch (e: Exception) {
            AppLogger.Printer.log(1, e, PushSourceErrorMessage(sourceChecker))
            false
        }
        if (isMoEngagePush) {
            dp0.a_2.a.f("remote message type: MoEngage")
            if (xm.b_2.b == null) {
                synchronized(xm.b_2::class.java) {
                    if (xm.b_2.b == null) {
                        xm.b_2.b = xm.b_2()
                    }
                }
            }
            val firebaseHelper = xm.b_2.b
                ?: throw NullPointerException("null cannot be cast to non-null type com.moengage.firebase.MoEFireBaseHelper")
            val context = applicationContext
            val payload = remoteMessage.data
            try {
                // Creating the handler and handling the payload share one try, so a failure in
                // either is logged with xm.a_2 and never escapes the service.
                val payloadHandler = PushPayloadHandler.instance ?: synchronized(PushPayloadHandler::class.java) {
                    val created = PushPayloadHandler.instance ?: PushPayloadHandler()
                    PushPayloadHandler.instance = created
                    created
                }
                payloadHandler.handlePayload(context, payload)
            } catch (e: Exception) {
                AppLogger.Printer.log(1, e, xm.a_2(firebaseHelper))
            }
            // Returning here keeps MoEngage pushes out of the Intercom and default handling.
            return
        } else if (intercomClient.isIntercomPush(data)) {
            dp0.a_2.a.f("remote message type: intercom")
            val intercomData = data
            intercomClient.handlePush(getApplication(), intercomData)
            // The unread count from customerSupportManager becomes the number on the launcher icon
            // badge.
            val ids = customerSupportManager.getUnreadCount()
            try {
                ShortcutBadger.applyCountOrThrow(this, ids)
            } catch (e: ShortcutBadgeException) {
                // badge update is best-effort
            }
            return
        }

        dp0.a_2.a.f("remote message type: phyre")
        // Only when the base class declines does this service build its own notification below.
        if (canHandle(remoteMessage)) {
            dp0.a_2.a.b("remote message handling possible")
            super.onMessageReceived(remoteMessage)
        } else {
            dp0.a_2.a.f("performing default remote message handling")
            // The notification part, parsed from the raw bundle on first read
            val notification = remoteMessage.notification
            val data = remoteMessage.data
            // If there is no notification part, nothing is shown, but the data is still checked
            // for a legal update.
            if (notification != null) {
                val intent = Intent(this, SplashActivity::class.java)
                // NEW_TASK is needed to start an activity from a service, and CLEAR_TASK restarts
                // the app at the splash screen.
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                for ((key, value) in data.entries) {
                    intent.putExtra(key, value)
                }
                // The pre-increment gives each PendingIntent its own request code, so
                // FLAG_CANCEL_CURRENT does not cancel the intents of earlier notifications;
                // FLAG_IMMUTABLE is required on Android 12 and later.
                val pendingIntent = PendingIntent.getActivity(
                    this, ++notificationId, intent,
                    PendingIntent.FLAG_CANCEL_CURRENT or PendingIntent.FLAG_IMMUTABLE
                )
                val notificationBuilder = NotificationBuilder(this)
                notificationBuilder.setContentTitle(notification.title)
                notificationBuilder.setContentText(notification.body)
                notificationBuilder.setFlag(Notification.FLAG_AUTO_CANCEL, true)
                // A sound entry only switches on the default notification tone; the named sound
                // itself is ignored.
                val defaultSoundUri = if (notification.sound != null) RingtoneManager
                    .getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)
                else null
                notificationBuilder.setSound(defaultSoundUri)
                notificationBuilder.contentIntent = pendingIntent
                NotificationStyler.applyNotificationStyle(this, notificationBuilder)
                // The notify id is the same counter value as the request code, so a second message
                // (602) adds a notification instead of replacing the first (601).
                val manager = getSystemService(
                    Context.NOTIFICATION_SERVICE
                ) as NotificationManager?
                manager!!.notify(notificationId, notificationBuilder.build())
            }
            // This runs whether or not a notification was shown.
            if (data["type"] == "legal_update") {
                val set = data["changelog"]
                if (set != null) {
                    // toBoolean is true only for "true" in any case; a missing key gives false.
                    val tc = data["tc_updated"].toBoolean()
                    val pp = data["privacy_updated"].toBoolean()
                    val mm = data["marketing_updated"].toBoolean()
                    // The arguments go in the order changelog, terms, marketing, privacy, which
                    // differs from the order they are read above.
                    val changes = SettingsSnapshot(set, tc, mm, pp)
                    val appPreferences = AppPreferences(this)
                    val editor = appPreferences.preferences.edit()
                    // The snapshot is saved as JSON under "legal_update" and overwrites any
                    // earlier one; apply writes asynchronously.
                    editor.putString("legal_update", appPreferences.gson.toJson(changes))
                    editor.apply()
                }
            }
        }
    }

    companion object {
        /**
         * The counter starts at 600, so the first notification uses 601. It lives per process and
         * resets when the process restarts.
         */
        @JvmField
        var notificationId = 600
    }
}
