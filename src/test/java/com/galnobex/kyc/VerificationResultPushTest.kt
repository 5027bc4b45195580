package com.galnobex.kyc

import android.app.NotificationManager
import android.os.Bundle
import androidx.test.core.app.ApplicationProvider
import app.di2.AppComponent
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.impl.WorkManagerImpl
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor
import app.either2.Either
import app.status.CardStatus as AccountStatus
import com.galnobex.cards.CardsStandIn
import com.galnobex.kyc.data.network.contract.KYCInfo
import com.galnobex.kyc.data.network.contract.KYCStatus
import com.galnobex.kyc.ui.KYCActivity
import com.galnobex.notification.firebase.service.FCMListenerService
import com.galnobex.ui.navigation.view.NavigationActivity
import com.galnobex.ui.splash.SplashActivity
import com.google.firebase.messaging.RemoteMessage
import org.junit.Assert.assertEquals
import org.junit.Test
import com.galnobex.start.StandInApp
import com.galnobex.start.StartRun
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import preferences.BasePreferences

/** A verification-result push while the server cannot be reached (the push's refresh: PushNotificationTest); a failed result's tap. */
@RunWith(RobolectricTestRunner::class)
@Config(application = StandInApp::class)
class VerificationResultPushTest {
    private val app = ApplicationProvider.getApplicationContext<StandInApp>()

    /** Its work still ends as succeeded (never retried), and the app keeps the status it had. */
    @Test
    fun resultPushWhileTheServerIsUnreachableKeepsTheStoredStatus() {
        BasePreferences(app).putUserToken(CardsStandIn(app.server).signUp().token)
        app.walletManager.paymentModule.setUserAccountState(AccountStatus.COMPLETED)
        // The push's work runs under WorkManager as this app configures it (an earlier test's WorkManager stays in the process).
        val work = app.workManagerConfiguration
        WorkManagerImpl.setDelegate(WorkManagerImpl(app, work, WorkManagerTaskExecutor(work.taskExecutor), true))
        // The app has read and kept the status of the new user.
        val kyc = (app.component as AppComponent).kycRepository.get()
        kyc.observeKycInfo(true, true).blockingFirst()
        app.server.stop()

        Robolectric.buildService(FCMListenerService::class.java).create().get().onMessageReceived(RemoteMessage(Bundle().apply {
            putString("phyre.code", "kyc2-verification-result")
            putString("phyre.data", """{"status":"VERIFIED","verificationLocked":false,"reasons":[]}""")
        }))
        val manager = WorkManager.getInstance(app)
        val end = System.currentTimeMillis() + 10_000
        var ran = manager.getWorkInfosForUniqueWork("kyc2-verification-result").get()
        while ((ran.isEmpty() || !ran.all { it.state.isFinished }) && System.currentTimeMillis() < end) {
            StartRun.idle(100)
            ran = manager.getWorkInfosForUniqueWork("kyc2-verification-result").get()
        }
        assertEquals(listOf(WorkInfo.State.SUCCEEDED, WorkInfo.State.SUCCEEDED, WorkInfo.State.SUCCEEDED), ran.map { it.state })
        assertEquals(KYCStatus.NOT_VERIFIED, (kyc.observeKycInfo(false, false).blockingFirst() as Either.Right<KYCInfo>).value.status)
    }

    /** A failed result's notification, tapped while the server fails: the start goes through home, which opens one KYC screen (not one per status answer). */
    @Test
    fun tappedFailedResultOpensOneKycScreen() {
        BasePreferences(app).putUserToken(CardsStandIn(app.server).signUp().token)
        app.walletManager.paymentModule.setUserAccountState(AccountStatus.COMPLETED)
        app.singleLockGrant.setGrantSingleLock(true)
        val work = app.workManagerConfiguration
        WorkManagerImpl.setDelegate(WorkManagerImpl(app, work, WorkManagerTaskExecutor(work.taskExecutor), true))
        Robolectric.buildService(FCMListenerService::class.java).create().get().onMessageReceived(RemoteMessage(Bundle().apply {
            putString("phyre.code", "kyc2-verification-result")
            putString("phyre.data", """{"status":"VERIFICATION_FAILED","verificationLocked":false,"reasons":[]}""")
        }))
        val manager = app.getSystemService(NotificationManager::class.java)
        val end = System.currentTimeMillis() + 10_000
        while (shadowOf(manager).allNotifications.isEmpty() && System.currentTimeMillis() < end) StartRun.idle(100)
        // The status sync of the push's work has kept the status, as the app then holds it.
        StartRun.idle(2_000)
        // The tap comes while the server cannot be reached: the kept status is acted on.
        app.server.stop()

        Robolectric.buildActivity(SplashActivity::class.java, shadowOf(shadowOf(manager).allNotifications.last().contentIntent).savedIntent).setup()
        val home = StartRun.nextStarted()!!
        assertEquals(NavigationActivity::class.java.name, home.component?.className)
        StartRun.launch(home)
        val opened = generateSequence { StartRun.nextStarted(3_000) }.map { it.component?.className }.toList()
        assertEquals(listOf(KYCActivity::class.java.name), opened.filter { it == KYCActivity::class.java.name })
    }
}
