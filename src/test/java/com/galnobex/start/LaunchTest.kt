package com.galnobex.start

import android.content.Intent
import android.net.Uri
import android.preference.PreferenceManager
import app.status.CardStatus as AccountStatus
import app.transfer.TransferDeepLinkHandler
import com.galnobex.GalnoBex
import com.galnobex.cards.CardsStandIn
import com.galnobex.mpsdk.api.io.BankAccountDetails
import com.galnobex.ui.navigation.view.NavigationActivity
import com.galnobex.ui.landing.LandingActivity
import com.galnobex.ui.onboarding.view.OnboardingActivity
import com.galnobex.ui.splash.SplashActivity
import deeplink.DeepLinkHandlerCallback
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import preferences.BasePreferences
import standin.server.StandInServer

/**
 * The splash loads the configuration from the server and routes the user; a start it keeps from
 * the opening link is run by the home it routes to.
 */
@RunWith(RobolectricTestRunner::class)
class LaunchTest {
    private lateinit var server: StandInServer

    @Before fun setUp() { server = StartRun.server() }
    @After fun tearDown() = server.stop()

    private fun routeOfSplash(): String? {
        Robolectric.buildActivity(SplashActivity::class.java).setup()
        return StartRun.nextStarted()?.component?.className
    }

    @Test
    fun newUserIsSentToTheTutorial() {
        assertEquals(OnboardingActivity::class.java.name, routeOfSplash())
    }

    @Test
    fun userWhoFinishedTheTutorialIsSentToLanding() {
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
            .putBoolean("was_landing_tutorial_completed", true).commit()
        assertEquals(LandingActivity::class.java.name, routeOfSplash())
    }

    @Test
    fun signedInUsersLauncherTapGoesThroughTheLinkStepsToTheHome() {
        BasePreferences(RuntimeEnvironment.getApplication()).putUserToken(CardsStandIn(server).signUp().token)
        GalnoBex.instance.walletManager.paymentModule.setUserAccountState(AccountStatus.COMPLETED)
        GalnoBex.instance.singleLockGrant.setGrantSingleLock(true)
        // Every step of the splash's link chain runs, the Branch session step too (no Branch key here:
        // the SDK answers with an init error, and the chain goes on).
        val tap = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
        Robolectric.buildActivity(SplashActivity::class.java, tap).setup()
        assertEquals(NavigationActivity::class.java.name, StartRun.nextStarted()?.component?.className)
        // The signed-in start's calls end against this test's stand-in.
        StartRun.idle(2_000)
    }

    @Test
    fun bankTransferLinkIsKeptByTheSplashAndOpenedByTheHome() {
        BasePreferences(RuntimeEnvironment.getApplication()).putUserToken(CardsStandIn(server).signUp().token)
        val link = Intent(Intent.ACTION_VIEW,
            Uri.parse("galnobex://bank_transfer?iban=BG80BNBG96611020345678&recipient=Ana%20Petrova&amount=12.50&currency=EUR&description=Rent"))
        // The splash's link step for the app's own bank transfer links.
        val splash = Robolectric.buildActivity(SplashActivity::class.java, link).get()
        var steps = 0
        TransferDeepLinkHandler(splash, link).handle(object : DeepLinkHandlerCallback { override fun onComplete() { steps++ } })
        assertEquals(1, steps)

        // Unlocked, the home runs the kept start: the bank transfer opens filled from the link.
        Robolectric.buildActivity(NavigationActivity::class.java).setup()
        val transfer = StartRun.nextStarted()!!
        assertEquals("com.galnobex.bank_transfer.BankTransferActivity", transfer.component?.className)
        val details = transfer.getParcelableExtra<BankAccountDetails>("arg-key-bank-details")!!
        assertEquals("BG80BNBG96611020345678", details.iban)
        assertEquals("Ana Petrova", details.name)
        assertEquals(0, java.math.BigDecimal("12.50").compareTo(details.amount))
        assertEquals(null, PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication())
            .getString("persisted_special_start_key", null))
    }

    @Test
    fun bankTransferLinkDeliveredToTheRunningSplashIsKept() {
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup()
        splash.newIntent(Intent(Intent.ACTION_VIEW, Uri.parse("galnobex://bank_transfer?iban=BG80BNBG96611020345678&recipient=Ana%20Petrova")))
        assertEquals("OPEN_BANK_TRANSFER", PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication())
            .getString("persisted_special_start_key", null))
    }
}
