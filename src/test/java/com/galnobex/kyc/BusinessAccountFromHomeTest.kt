package com.galnobex.kyc

import com.galnobex.start.tapShown
import android.app.Activity
import android.app.ActivityManager
import android.app.NotificationManager
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import app.status.CardStatus as AccountStatus
import com.galnobex.R
import com.galnobex.cards.CardsStandIn
import com.galnobex.notification.firebase.service.FCMListenerService
import com.galnobex.start.StandInApp
import com.galnobex.start.StartRun
import com.galnobex.ui.navigation.view.NavigationActivity
import com.galnobex.ui.splash.SplashActivity
import com.google.firebase.messaging.RemoteMessage
import com.google.gson.JsonParser
import credit.state.GenericErrorValues
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import preferences.BasePreferences

/**
 * From home: the business portal's consent-pending push opens the consent screen, where the consent is given
 * (the push's tap while the app was away opens it through home's start);
 * its KYC-pending push then opens the pending registration screen, where the registration is cancelled.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = StandInApp::class)
class BusinessAccountFromHomeTest {
    private val app = ApplicationProvider.getApplicationContext<StandInApp>()
    private val standIn = CardsStandIn(app.server)

    @After fun tearDown() = standIn.stop()

    private fun find(v: View, text: String): View? = when {
        v is TextView && v.isShown && v.text.toString() == text -> v
        v is ViewGroup -> (0 until v.childCount).firstNotNullOfOrNull { find(v.getChildAt(it), text) }
        else -> null
    }

    private fun tap(view: View?) {
        assertTrue(view!!.isShown && view.isEnabled)
        view.tapShown()
        StartRun.idle(1_000)
    }

    /** Taps [text] where the screen or its dialog shows it (a view, else a Compose node). */
    private fun tapShown(activity: Activity, text: String) {
        val roots = listOf(activity.window.decorView) + ShadowDialog.getShownDialogs().filter { it.isShowing }.mapNotNull { it.window?.decorView }
        val view = roots.firstNotNullOfOrNull { find(it, text) }
        if (view != null) tap(view) else roots.reversed().first { root -> runCatching { StartRun.tap(root, text) }.isSuccess }
    }

    /** The push as FCM hands it over while the app is in the foreground. */
    private fun push(code: String) = Robolectric.buildService(FCMListenerService::class.java).create().get()
        .onMessageReceived(RemoteMessage(Bundle().apply { putString("phyre.code", code); putString("phyre.data", "{}") }))

    /** The next screen the app started, created as the system would. */
    private fun opened(name: String): Activity {
        val next = StartRun.nextStarted(10_000)!!
        assertEquals("com.galnobex.business_account_verification.ui.$name", next.component!!.className)
        return StartRun.launch(next).also { StartRun.idle(1_000) }
    }

    /** The state the screen's state dialog (its state manager's, under its tag) shows, if one is showing. */
    private fun stateShown(activity: Activity): Any? {
        val dialog = StartRun.fragments((activity as androidx.fragment.app.FragmentActivity).supportFragmentManager)
            .filterIsInstance<androidx.fragment.app.DialogFragment>().firstOrNull { it.tag == "generic-state-fragment" && it.dialog?.isShowing == true }
        return dialog?.let { StartRun.fragments(it.childFragmentManager).filterIsInstance<daldalix.ComposeStateFragment>().firstOrNull()?.stateLiveData?.value }
    }

    /** The states [activity]'s state dialog shows from now on, as each is shown. */
    private fun statesShownBy(activity: Activity): List<Any?> {
        val shown = mutableListOf<Any?>()
        (activity as androidx.fragment.app.FragmentActivity).supportFragmentManager.registerFragmentLifecycleCallbacks(
            object : androidx.fragment.app.FragmentManager.FragmentLifecycleCallbacks() {
                override fun onFragmentViewCreated(fm: androidx.fragment.app.FragmentManager, f: androidx.fragment.app.Fragment, v: View, state: Bundle?) {
                    if (f is daldalix.ComposeStateFragment) shown += f.stateLiveData.value
                }
            }, true)
        return shown
    }

    private fun until(what: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!what() && System.currentTimeMillis() < end) StartRun.idle(200)
    }

    private fun status(account: CardsStandIn.Account) =
        JsonParser.parseString(account.call("GET", "configuration", null)).asJsonObject.get("businessAccountSignUpStatus").asString

    @Test
    fun consentIsGivenThenThePendingRegistrationCancelled() {
        val account = standIn.signUp()
        BasePreferences(app).putUserToken(account.token)
        Robolectric.buildActivity(NavigationActivity::class.java).setup()
        StartRun.idle()
        app.server.signUpOnBusinessPortal(account.phone)

        push("BUSINESS_PORTAL_CONSENT_PENDING")
        val consent = opened("BusinessAccountConsentActivity")
        tap(find(consent.window.decorView, app.getString(R.string.agree)))
        assertEquals("WALLET_REGISTRATION_KYC_PENDING", status(account))
        // The thank-you state's OK closes the screen.
        tapShown(consent, app.getString(R.string.ok))
        assertTrue(consent.isFinishing)

        push("BUSINESS_PORTAL_KYC_VERIFICATION_PENDING")
        val pending = opened("BusinessAccountPendingRegistrationActivity")
        tapShown(pending, app.getString(R.string.cancel))
        assertEquals("NO_ACTION", status(account))
        assertTrue(pending.isFinishing)
    }

    /**
     * The consent push while the app is in the background is told; its tap (the splash without extras, as a launcher
     * start) goes on to home, whose start opens the consent screen.
     */
    @Test
    fun backgroundConsentPushTapOpensTheConsentScreenFromHome() {
        val account = standIn.signUp()
        BasePreferences(app).putUserToken(account.token)
        app.walletManager.paymentModule.setUserAccountState(AccountStatus.COMPLETED)
        app.singleLockGrant.setGrantSingleLock(true)
        app.server.signUpOnBusinessPortal(account.phone)
        shadowOf(app.getSystemService(ActivityManager::class.java)).setProcesses(emptyList())
        push("BUSINESS_PORTAL_CONSENT_PENDING")
        val manager = app.getSystemService(NotificationManager::class.java)
        until { shadowOf(manager).allNotifications.isNotEmpty() }
        val shown = shadowOf(manager).allNotifications.single()
        assertEquals(app.getString(R.string.business_portal_notification_consent_needed_title), shadowOf(shown).contentTitle)

        Robolectric.buildActivity(SplashActivity::class.java, shadowOf(shown.contentIntent).savedIntent).setup()
        val home = StartRun.nextStarted()!!
        assertEquals(NavigationActivity::class.java.name, home.component?.className)
        StartRun.launch(home)
        opened("BusinessAccountConsentActivity")
    }

    /**
     * A cancel, then a consent, that cannot reach the server: each shows the error state and the screen stays open;
     * the cancel's error closes by itself, the consent's stays until dismissed.
     */
    @Test
    fun cancelAndConsentThatCannotBeSentShowTheErrorState() {
        val account = standIn.signUp()
        BasePreferences(app).putUserToken(account.token)
        Robolectric.buildActivity(NavigationActivity::class.java).setup()
        StartRun.idle()
        app.server.signUpOnBusinessPortal(account.phone)
        push("BUSINESS_PORTAL_CONSENT_PENDING")
        val consent = opened("BusinessAccountConsentActivity")
        // The consent given on another device: the business portal waits for the KYC.
        account.call("POST", "business-account/consent", """{"hasGivenConsent":true}""")
        push("BUSINESS_PORTAL_KYC_VERIFICATION_PENDING")
        val pending = opened("BusinessAccountPendingRegistrationActivity")
        app.server.stop()

        val cancelStates = statesShownBy(pending)
        tapShown(pending, app.getString(R.string.cancel))
        until { cancelStates.isNotEmpty() }
        StartRun.idleFor(2_000)
        assertTrue(cancelStates.single() is GenericErrorValues)
        assertNull(stateShown(pending))
        assertFalse(pending.isFinishing)

        val consentStates = statesShownBy(consent)
        tap(find(consent.window.decorView, app.getString(R.string.agree)))
        until { consentStates.isNotEmpty() }
        StartRun.idleFor(2_000)
        assertTrue(consentStates.single() is GenericErrorValues)
        assertTrue(stateShown(consent) is GenericErrorValues)
        assertFalse(consent.isFinishing)
    }
}
