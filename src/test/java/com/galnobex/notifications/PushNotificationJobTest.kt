package com.galnobex.notifications

import android.app.Application
import android.app.Notification
import android.app.NotificationManager
import android.content.Context
import androidx.core.app.NotificationCompat
import androidx.test.core.app.ApplicationProvider
import androidx.work.Configuration
import androidx.work.ListenableWorker
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkContinuation
import androidx.work.WorkManager
import androidx.work.impl.WorkManagerImpl
import app.notification5.NotificationWorkerScheduler
import app.notifications.core.NotificationChannelManager
import app.notifications.core.NotificationChannelProvider
import app.notifications.core.PayloadFilter
import app.notify.NotificationDispatcher
import app.notify.NotificationPoster
import app.supply.Supplier2
import app.work.notification.WorkerNotificationChannelProvider
import com.galnobex.mpsdk.api.io.transaction.TransactionStatus2
import com.galnobex.mpsdk.firebase.message.PendingTransactionUpdate
import com.galnobex.mpsdk.firebase.message.TransactionUpdate
import com.galnobex.phyre_notifications.worker.impl.NotificationWorkerParamsProxyWorker
import com.google.common.collect.ImmutableMap
import com.google.gson.Gson
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.math.BigDecimal
import java.util.concurrent.Executor

/**
 * N1: a server push reaches the app as a payload under its notification type. A screen that
 * registered a filter for the type takes it in-app; otherwise the built notification is posted on
 * its channel under the type, and the type's background work is queued. (The FCM services
 * themselves wait for the payment module: GalnoBex cannot start yet, so the plain Application runs.)
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PushNotificationJobTest {
    private val context: Context = ApplicationProvider.getApplicationContext()
    private val manager = context.getSystemService(NotificationManager::class.java)

    private class Kyc(val status: String)

    private fun notification(title: String): Notification =
        NotificationCompat.Builder(context, "payments_channel").setContentTitle(title)
            .setSmallIcon(android.R.drawable.stat_notify_chat).build()

    @Test
    fun pushIsTakenInAppByARegisteredFilterOrPostedOnItsChannel() {
        val router = NotificationDispatcher()
        val seen = mutableListOf<String>()
        router.register("kyc2-verification-result", object : PayloadFilter<Kyc> {
            override fun accepts(payload: Kyc): Boolean {
                seen += payload.status
                return payload.status == "VERIFIED"
            }
        })
        // The home screen shows a verified result itself; a rejected one still needs the notification.
        assertTrue(router.matches(Kyc("VERIFIED"), "kyc2-verification-result"))
        assertFalse(router.matches(Kyc("REJECTED"), "kyc2-verification-result"))
        assertFalse(router.matches(Kyc("VERIFIED"), "pos-transaction"))
        assertEquals(listOf("VERIFIED", "REJECTED"), seen)

        // Not handled in-app: the publisher posts it under its type, and a second push replaces it.
        val publisher = NotificationPoster(manager)
        publisher.show("pos-transaction", notification("Card payment"))
        publisher.show("pos-transaction", notification("Card payment 2"))
        val posted = shadowOf(manager).allNotifications
        assertEquals(1, posted.size)
        assertEquals("Card payment 2", shadowOf(posted[0]).contentTitle)
        assertEquals(manager.activeNotifications.single().id, "pos-transaction".hashCode())
        publisher.cancel("pos-transaction")
        assertTrue(shadowOf(manager).allNotifications.isEmpty())
    }

    @Test
    fun legacyTransferPushParsesIntoAPendingUpdateWithItsKeyAndAmount() {
        val json = """{"key":"trn-7","status":"PENDING","amount":{"value":12.50,"currency":"BGN","isLocal":false},
            "senderName":null,"senderEmail":"a@b.c","recipientPhone":"+359888000111","timestamp":"2024-05-01T10:15:30.000"}"""
        val update: TransactionUpdate = Gson().fromJson(json, PendingTransactionUpdate::class.java)
        assertTrue(update is PendingTransactionUpdate)
        assertEquals("trn-7", update.transactionKey)
        assertEquals(TransactionStatus2.PENDING, update.status)
        assertEquals(0, BigDecimal("12.50").compareTo(update.amount.value))
        assertNull(update.senderName)
        assertEquals(2024, update.timestamp.year)
    }
}
