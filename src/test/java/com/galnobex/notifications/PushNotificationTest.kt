package com.galnobex.notifications

import android.app.Application
import android.app.Notification
import android.app.NotificationManager
import android.app.job.JobParameters
import android.app.job.JobScheduler
import com.galnobex.mpsdk.firebase.UpdateFCMTokenService
import android.content.Context
import androidx.core.app.NotificationCompat
import androidx.test.core.app.ApplicationProvider
import androidx.work.Configuration
import androidx.work.ListenableWorker
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkContinuation
import androidx.work.WorkManager
import androidx.work.impl.WorkManagerImpl
import androidx.work.WorkInfo
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor
import app.di2.AppComponent
import app.either2.Either
import com.galnobex.cards.right
import com.galnobex.kyc.data.network.contract.KYCInfo
import com.galnobex.kyc.data.network.contract.KYCStatus
import com.galnobex.utility_bills.provider.add_utility_provider.data.network.contract.AddUtilityProviderFields
import com.galnobex.utility_bills.provider.add_utility_provider.data.network.contract.AddUtilityProviderSubscriptionBody
import app.notification5.NotificationWorkerScheduler
import app.notifications.core.NotificationChannelManager
import app.notifications.core.NotificationChannelProvider
import app.notifications.core.PayloadFilter
import app.notify.NotificationDispatcher
import app.notify.NotificationPoster
import app.work.notification.WorkerNotificationChannelProvider
import com.galnobex.mpsdk.api.io.transaction.TransactionStatus2
import com.galnobex.mpsdk.firebase.message.PendingTransactionUpdate
import com.galnobex.mpsdk.firebase.message.TransactionUpdate
import com.galnobex.phyre_notifications.worker.impl.NotificationWorkerParamsProxyWorker
import com.google.common.collect.ImmutableMap
import com.google.gson.Gson
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.math.BigDecimal
import java.util.concurrent.Executor
import android.os.Bundle
import app.status.CardStatus as AccountStatus
import com.galnobex.GalnoBex
import com.galnobex.R
import com.galnobex.cards.CardsStandIn
import com.galnobex.notification.firebase.service.FCMListenerService
import com.galnobex.start.StandInApp
import com.galnobex.start.StartRun
import com.galnobex.transactions.details.ui.TransactionDetailsActivity
import com.galnobex.ui.save.rewards.details.RewardDetailsActivity
import com.galnobex.ui.navigation.view.NavigationActivity
import com.galnobex.ui.splash.SplashActivity
import com.galnobex.ui.landing.LandingActivity
import com.google.firebase.messaging.RemoteMessage
import org.robolectric.Robolectric
import preferences.BasePreferences

/**
 * A server push reaches the app as a payload under its notification type. A screen that
 * registered a filter for the type takes it in-app; otherwise the built notification is posted on
 * its channel under the type, and the type's background work is queued. A legacy push ("phyre.code",
 * "phyre.data") goes from the app's FCM service to the payment module's handler for its type, which posts
 * the type's notification; its tap opens the splash, which goes on as the type asks (one test a path).
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PushNotificationTest {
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

    /** A signed-in user whose unlock is granted (the splash goes on to home); the app's FCM service. */
    private fun signedInService(standIn: CardsStandIn): Pair<CardsStandIn.Account, FCMListenerService> {
        val app = context as GalnoBex
        val account = standIn.signUp()
        BasePreferences(app).putUserToken(account.token)
        app.walletManager.paymentModule.setUserAccountState(AccountStatus.COMPLETED)
        app.singleLockGrant.setGrantSingleLock(true)
        // The pushes' work runs under WorkManager as this app configures it (an earlier test's WorkManager stays in the process).
        val work = app.workManagerConfiguration
        WorkManagerImpl.setDelegate(WorkManagerImpl(app, work, WorkManagerTaskExecutor(work.taskExecutor), true))
        return account to Robolectric.buildService(FCMListenerService::class.java).create().get()
    }

    /** A new push token (Intercom's client on the class path, Intercom not started) is uploaded by the scheduled job. */
    @Test
    @Config(application = StandInApp::class)
    fun newPushTokenIsUploadedByTheScheduledJob() {
        val server = (context as StandInApp).server
        val (_, service) = signedInService(CardsStandIn(server))
        service.onNewToken("fcm-token-2")
        // the system runs the job the service scheduled
        val job = context.getSystemService(JobScheduler::class.java).getPendingJob(111)!!
        Robolectric.buildService(UpdateFCMTokenService::class.java).create().bind().get()
            .onStartJob(JobParameters(null, null, job.id, job.extras, null, null, 0, false, false, false, null, null, null))
        val end = System.currentTimeMillis() + 10_000
        while (server.lastBody("POST", "pas/update-reg-token") == null && System.currentTimeMillis() < end) StartRun.idle(100)
        assertTrue(server.lastBody("POST", "pas/update-reg-token").toString(), server.lastBody("POST", "pas/update-reg-token")!!.contains("fcm-token-2"))
    }

    /** The app's FCM service takes the push of [code]; the work it starts for the type (named by the type) is waited for. */
    private fun FCMListenerService.workOf(code: String, data: String): List<WorkInfo> {
        onMessageReceived(push(code, data))
        val work = WorkManager.getInstance(context)
        val end = System.currentTimeMillis() + 10_000
        var infos = work.getWorkInfosForUniqueWork(code).get()
        while ((infos.isEmpty() || !infos.all { it.state.isFinished }) && System.currentTimeMillis() < end) {
            StartRun.idle(100)
            infos = work.getWorkInfosForUniqueWork(code).get()
        }
        return infos
    }

    private val component get() = (context as GalnoBex).component as AppComponent

    /** The KYC status the app keeps, as its screens read it without asking the server (none kept: no answer). */
    private fun keptKycStatus() = (component.kycRepository.get().observeKycInfo(false, false)
        .timeout(10, java.util.concurrent.TimeUnit.SECONDS).blockingFirst() as Either.Right<KYCInfo>).value.status

    /** The user's verification is requested (two documents) and reviewed on the server; the app has not asked since. */
    private fun verifiedOnServer(account: CardsStandIn.Account) {
        val kyc = component.kycRepository.get()
        for (type in listOf("id-card-front", "selfie")) kyc.uploadDocument(java.io.File(context.cacheDir, type).apply { writeBytes(ByteArray(1024)) }, type).blockingGet()
        kyc.requestVerification().blockingGet()
        account.call("GET", "kyc/info", null)
    }

    /** The verification-result push runs the result and status-sync workers, and the app keeps the verified status. */
    @Test
    @Config(application = StandInApp::class)
    fun verificationResultPushRefreshesTheKycStatus() {
        val (account, service) = signedInService(CardsStandIn((context as StandInApp).server))
        verifiedOnServer(account)
        val ran = service.workOf("kyc2-verification-result", """{"status":"VERIFIED","verificationLocked":false,"reasons":[]}""")
        assertEquals(listOf(WorkInfo.State.SUCCEEDED, WorkInfo.State.SUCCEEDED, WorkInfo.State.SUCCEEDED), ran.map { it.state })
        assertEquals(KYCStatus.VERIFIED, keptKycStatus())
    }

    /** The business account's result push runs its result worker and the status sync, so the app keeps the new status. */
    @Test
    @Config(application = StandInApp::class)
    fun businessAccountResultPushRefreshesTheKycStatus() {
        val (account, service) = signedInService(CardsStandIn((context as StandInApp).server))
        verifiedOnServer(account)
        val ran = service.workOf("kyc2-business-account-verification-result", """{"status":"VERIFIED"}""")
        assertEquals(listOf(WorkInfo.State.SUCCEEDED, WorkInfo.State.SUCCEEDED, WorkInfo.State.SUCCEEDED), ran.map { it.state })
        assertEquals(KYCStatus.VERIFIED, keptKycStatus())
    }

    /** A new-bill push runs the bill-received worker, which refreshes the bills: the new bill is outstanding. */
    @Test
    @Config(application = StandInApp::class)
    fun newBillPushShowsTheBillAsOutstanding() {
        val standIn = CardsStandIn((context as StandInApp).server)
        val (account, service) = signedInService(standIn)
        account.topUp(100)
        val bills = component.velreNixRepository.get() as velrenix.VelreNixRepository
        val id = bills.addSubscription(AddUtilityProviderSubscriptionBody("Home", "101",
            listOf(AddUtilityProviderFields("customerNumber", "1234567890")), "ELEC")).blockingGet().right().id
        bills.payUtilityInvoices("1234", listOf(id)).blockingFirst().right()
        bills.fetchSubscriptions(true).blockingLast()
        standIn.server.issueUtilityBill(account.phone, id)
        val ran = service.workOf("utility-bill-received", """{"subscriptionId":"$id","providerName":"City Power","amount":{"value":20.00,"currency":"EUR"}}""")
        assertEquals(WorkInfo.State.SUCCEEDED, ran.last().state)
        assertEquals(1, bills.fetchSubscriptions(false).blockingFirst().right().subscriptions.single().outstandingInvoices.size)
    }

    /** The failed plan-payment push runs its worker, which keeps the days left to pay for the in-app prompt. */
    @Test
    @Config(application = StandInApp::class)
    fun failedSubscriptionPaymentPushKeepsTheDaysLeft() {
        val (_, service) = signedInService(CardsStandIn((context as StandInApp).server))
        val ran = service.workOf("failed-subscription-payment", """{"remainingDays":"3"}""")
        assertEquals(WorkInfo.State.SUCCEEDED, ran.last().state)
        assertEquals("3", context.getSharedPreferences("user-on-paid-for-free-splash", Context.MODE_PRIVATE)
            .getString("subscription-payment-failed-remaining-days", null))
    }

    /** The push as FCM hands it over: the legacy type under "phyre.code", its payload under "phyre.data". */
    private fun push(code: String, data: String) = RemoteMessage(Bundle().apply {
        putString("phyre.code", code)
        putString("phyre.data", data)
    })

    /** The notification the push posted, waited for. */
    private fun posted(): Notification {
        val end = System.currentTimeMillis() + 10_000
        while (shadowOf(manager).allNotifications.isEmpty() && System.currentTimeMillis() < end) StartRun.idle(100)
        return shadowOf(manager).allNotifications.last()
    }

    /** A bank transfer held by the KYC limit (SENT_BANK_TRANSFER_FUNDS_PROCESSED, PENDING) is told, and its tap opens the transfer from home. */
    @Test
    @Config(application = StandInApp::class)
    fun pendingBankTransferPushOpensItsTransactionFromHome() {
        val (account, service) = signedInService(CardsStandIn((context as StandInApp).server))
        service.onMessageReceived(push("SENT_BANK_TRANSFER_FUNDS_PROCESSED",
            """{"key":"btr-5","status":"PENDING","amount":{"value":250.00,"currency":"EUR"},"senderName":"Ivan",
            "recipientPhone":"${account.phone}","timestamp":"2026-12-01T09:30:00.000"}"""))
        val shown = posted()
        assertEquals(context.getString(R.string.service_pending_p2p_notification_title), shadowOf(shown).contentTitle)

        StartRun.launch(tapOpensHome(shown))
        val details = StartRun.nextStarted()!!
        assertEquals(TransactionDetailsActivity::class.java.name, details.component?.className)
        val input = details.getParcelableExtra<TransactionDetailsActivity.Input>("key-extra-input") as TransactionDetailsActivity.Input.TransactionKey
        assertEquals("btr-5", input.transactionKey)
    }

    /** Taps [shown] as the user does: the splash it opens goes on to home, whose start is returned. */
    private fun tapOpensHome(shown: Notification): android.content.Intent {
        Robolectric.buildActivity(SplashActivity::class.java, shadowOf(shown.contentIntent).savedIntent).setup()
        val home = StartRun.nextStarted()
        assertEquals(NavigationActivity::class.java.name, home?.component?.className)
        return home!!
    }

    /** A friend qualified (REFERRAL_BONUS_APPLIED, for the inviter): the bonus is told, and the tap opens home. */
    @Test
    @Config(application = StandInApp::class)
    fun referralBonusPushIsToldAndOpensHome() {
        val (_, service) = signedInService(CardsStandIn((context as StandInApp).server))
        service.onMessageReceived(push("REFERRAL_BONUS_APPLIED", """{"amount":{"value":10,"currency":"EUR"},"name":"Maria","isForSender":true}"""))
        val shown = posted()
        assertEquals(context.getString(R.string.referral_code_notification_title), shadowOf(shown).contentTitle)
        assertTrue(shadowOf(shown).contentText.toString().endsWith("for inviting Maria."))
        tapOpensHome(shown)
    }

    /** Cashback paid back (REWARDS): the reward is kept for the rewards page, told, and the tap opens home. */
    @Test
    @Config(application = StandInApp::class)
    fun cashbackRewardPushIsToldAndOpensHome() {
        val (_, service) = signedInService(CardsStandIn((context as StandInApp).server))
        service.onMessageReceived(push("REWARDS", """{"id":"rw-3","type":"CASHBACK","merchant":{"id":"m-1","name":"Lidl"},
            "amount":{"value":2.5,"currency":"EUR"},"configuration":{"rate":5}}"""))
        val shown = posted()
        assertTrue(shadowOf(shown).contentText.toString().startsWith("Your cashback from Lidl"))
        assertEquals(1, app.settings2.AppPreferences(context).voucherRewards.size)
        tapOpensHome(shown)
    }

    /** After the cashback push: with the cashback's prompt still kept, another reward's page opens by its id. */
    @Test
    @Config(application = StandInApp::class)
    fun anotherRewardOpensWhileACashbackPromptIsKept() {
        val (_, service) = signedInService(CardsStandIn((context as StandInApp).server))
        service.onMessageReceived(push("REWARDS", """{"id":"rw-3","type":"CASHBACK","merchant":{"id":"m-1","name":"Lidl"},
            "amount":{"value":2.5,"currency":"EUR"},"configuration":{"rate":5}}"""))
        posted()
        val details = StartRun.launch(android.content.Intent(context, RewardDetailsActivity::class.java).putExtra("rewardId", "bookworm"))
        StartRun.idle(2_000)
        assertTrue(StartRun.texts(details.window.decorView).toString(), StartRun.texts(details.window.decorView).contains("5% cashback at Bookworm"))
    }

    /** A new voucher (REWARDS, VOUCHER) is told, and its tap opens, from home, the voucher's reward details by its id. */
    @Test
    @Config(application = StandInApp::class)
    fun voucherRewardPushOpensTheRewardFromHome() {
        val (_, service) = signedInService(CardsStandIn((context as StandInApp).server))
        service.onMessageReceived(push("REWARDS", """{"id":"rw-9","type":"VOUCHER","merchant":{"id":"m-1","name":"Lidl"},
            "amount":{"value":5,"currency":"EUR"},"configuration":{"rate":5}}"""))
        val shown = posted()
        assertEquals("New voucher from Lidl", shadowOf(shown).contentTitle)

        StartRun.launch(tapOpensHome(shown))
        val details = StartRun.nextStarted()!!
        assertEquals(RewardDetailsActivity::class.java.name, details.component?.className)
        assertEquals("rw-9", details.getStringExtra("rewardId"))
    }

    /** An approved PIN reset (CHANGE_PIN_VERIFICATION_RESULT) is told; its tap ends the session, so the new PIN is set at sign-in. */
    @Test
    @Config(application = StandInApp::class)
    fun approvedPinResetPushLogsOutOnTap() {
        val (_, service) = signedInService(CardsStandIn((context as StandInApp).server))
        service.onMessageReceived(push("CHANGE_PIN_VERIFICATION_RESULT", """{"status":"APPROVED"}"""))
        val shown = posted()
        assertEquals(context.getString(R.string.change_pin_verification_notification_approved_title), shadowOf(shown).contentTitle)
        loggedOutByTap(shown)
    }

    /** An approved phone change (CHANGE_PHONE_VERIFICATION_RESULT) is told with the new number; its tap ends the session. */
    @Test
    @Config(application = StandInApp::class)
    fun approvedPhoneChangePushLogsOutOnTap() {
        val (_, service) = signedInService(CardsStandIn((context as StandInApp).server))
        service.onMessageReceived(push("CHANGE_PHONE_VERIFICATION_RESULT", """{"status":"APPROVED","newPhoneNumber":"+359888765432"}"""))
        val shown = posted()
        assertEquals(context.getString(R.string.change_phone_verification_notification_approved_title), shadowOf(shown).contentTitle)
        assertEquals("Your phone number is now +359888765432.", shadowOf(shown).contentText.toString())
        loggedOutByTap(shown)
    }

    /** The tap opens the splash, whose push step logs out: the landing opens, the session's token is gone and the wallet's user is signed out. */
    private fun loggedOutByTap(shown: Notification) {
        Robolectric.buildActivity(SplashActivity::class.java, shadowOf(shown.contentIntent).savedIntent).setup()
        assertNotNull(StartRun.nextStartedOf(LandingActivity::class.java))
        assertNull(BasePreferences(context).getUserToken())
        assertFalse((context as GalnoBex).walletManager.paymentModule.isLoggedUser)
    }
}
