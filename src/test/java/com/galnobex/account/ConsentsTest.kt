/*
 * Checks consents in three ways. The first test reads an unknown phone's pre-auth info through
 * AccountServer and maps it with the app's PreAuthInfoMapper. The other two drive the app's
 * screens: the More menu's marketing consent, and a legal update left by a push. Those UI tests
 * build a TransfersStandIn on the app's server and keep it in standIn so tearDown can stop it. The
 * pre-auth test runs under a plain Application and starts and stops its own AccountServer. Steps
 * idle through StartRun before reading views, and nextStarted with launch carries the flow between
 * activities.
 */
package com.galnobex.account

import com.galnobex.start.tapShown
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.view.ViewGroup
import android.widget.CheckBox
import androidx.databinding.DataBindingUtil
import androidx.test.core.app.ApplicationProvider
import app.databinding.ListScreenBinding
import app.status.CardStatus as AccountStatus
import com.galnobex.GalnoBex
import com.galnobex.R
import com.galnobex.notification.firebase.service.FCMListenerService
import com.galnobex.ui.splash.SplashActivity
import com.galnobex.ui.velvifen.view.VelviFenActivity
import com.google.firebase.messaging.RemoteMessage
import com.galnobex.marketing_consents.ui.MarketingConsentsActivity
import com.galnobex.more_details.ui.MoreDetailsActivity
import com.galnobex.start.StandInApp
import com.galnobex.start.StartRun
import com.galnobex.transfers.TransfersStandIn
import com.google.gson.JsonParser
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import preferences.BasePreferences

/**
 * The consents from the More menu: the marketing consent ticked there and saved is stored on
 * the server, and the screen closes. (And the sign-up's pre-auth consents, as the app works them out.) A legal
 * update that a push left is accepted at the next start, before home opens.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = StandInApp::class)
class ConsentsTest {
    /**
     * Null until a UI test sets it; the pre-auth test never does, hence the safe call in tearDown.
     */
    private var standIn: TransfersStandIn? = null

    @After fun tearDown() { standIn?.stop() }

    /**
     * Depth-first walk returning every CheckBox in the subtree in child order; a view that is
     * neither gives an empty list.
     */
    private fun checkBoxes(view: View): List<CheckBox> = when (view) {
        is CheckBox -> listOf(view)
        is ViewGroup -> (0 until view.childCount).flatMap { checkBoxes(view.getChildAt(it)) }
        else -> emptyList()
    }

    /**
     * Under a plain Application, StandInApp's setup does not run, so AccountServer repoints
     * ServerUrls itself.
     */
    @Test
    @Config(application = android.app.Application::class)
    fun anUnknownPhoneHasOnlyTheOptionalConsentUnticked() {
        val server = AccountServer()
        try {
            // %2B encodes '+', so the phone sent is +359880000001, outside the +35987 range that
            // signUp hands out.
            val response = network.networkGson().fromJson(server.call("pre-auth-info?phoneNumber=%2B359880000001"),
                com.galnobex.marketing_consents.data.network.contract.PreAuthInfoResponse::class.java)
            // Runs the app's mapper on the raw response wrapped as a Right; right() fails the test
            // if the mapper gives a Left.
            val info = app.consents.PreAuthInfoMapper()(app.either2.Either.Right(response)).right()
            assertEquals(com.galnobex.marketing_consents.data.network.contract.AccountState.UNUSED, info.accountState)
            assertEquals(true, info.hasOptionalConsents)
            assertEquals(false, info.hasAcceptedAnyOptionalConsents)
            assertEquals(emptyList<String>(), info.selectedConsentIds)
        } finally {
            // In finally, so a failed assertion still stops the server.
            server.stop()
        }
    }

    @Test
    fun aTickedMarketingConsentIsSavedFromTheMoreMenu() {
        // The verified account is used both for the app's token and, below, to read back what the
        // server stored.
        val account = TransfersStandIn(ApplicationProvider.getApplicationContext<StandInApp>().server).also { standIn = it }.verified()
        BasePreferences(ApplicationProvider.getApplicationContext()).putUserToken(account.token)
        val more = Robolectric.buildActivity(MoreDetailsActivity::class.java).setup().get()
        StartRun.idle(3_000)
        // Finds the row by the More item's label anywhere under the window's root and taps it.
        StartRun.tap(more.window.decorView, more.getString(R.string.more_item_additional_consents))
        val opened = StartRun.nextStarted(3_000)!!
        assertEquals(MarketingConsentsActivity::class.java.name, opened.component!!.className)

        val screen = StartRun.launch(opened) as androidx.fragment.app.FragmentActivity
        StartRun.idle(3_000)
        val fragment = screen.supportFragmentManager.findFragmentByTag("consents-fragment")!!
        // The fragment's view was inflated with data binding, and its binding gives the row list.
        val binding = DataBindingUtil.getBinding<ListScreenBinding>(fragment.requireView())!!
        // One row: the marketing consent, unticked; ticking it enables Save.
        val boxes = checkBoxes(binding.itemList)
        // listOf(false) fails on any other row count or any ticked row.
        assertEquals(listOf(false), boxes.map { it.isChecked })
        boxes.single().tapShown()
        StartRun.idle(500)
        StartRun.tapLabel(binding.root, "Save")
        StartRun.idle(3_000)

        // Reads the stored consents with the account's own token; single() fails unless exactly
        // one is stored.
        val stored = JsonParser.parseString(account.call("GET", "marketing-consents", null)).asJsonObject.getAsJsonArray("consents")
        assertEquals(true, stored.single().asJsonObject.get("selected").asBoolean)
        // The screen finishing after Save shows that the save completed.
        assertTrue(screen.isFinishing)
    }

    @Test
    fun aLegalUpdatePushIsAcceptedAtTheNextStartBeforeHome() {
        val context = ApplicationProvider.getApplicationContext<StandInApp>()
        val account = TransfersStandIn(context.server).also { standIn = it }.verified()
        BasePreferences(context).putUserToken(account.token)
        GalnoBex.instance.walletManager.paymentModule.setUserAccountState(AccountStatus.COMPLETED)
        // Granting the single lock lets the splash go past unlocking to the pending legal update.
        GalnoBex.instance.singleLockGrant.setGrantSingleLock(true)
        // The server's push: new versions of the T&C and the privacy policy.
        Robolectric.buildService(FCMListenerService::class.java).create().get().onMessageReceived(RemoteMessage(Bundle().apply {
            // The changelog text set here is what the legal screen is checked to show below.
            putString("type", "legal_update"); putString("changelog", "New fees from March")
            putString("tc_updated", "true"); putString("privacy_updated", "true")
        }))

        Robolectric.buildActivity(SplashActivity::class.java, Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)).setup()
        val opened = StartRun.nextStarted()!!
        // The pending update sends the splash to VelviFenActivity instead of home.
        assertEquals(VelviFenActivity::class.java.name, opened.component!!.className)
        val legal = StartRun.launch(opened)
        StartRun.idle(500)
        assertTrue(StartRun.texts(legal.window.decorView).contains("New fees from March"))
        val submit = legal.findViewById<Button>(R.id.btnSubmit)
        // Submit stays disabled until both boxes are ticked.
        assertFalse(submit.isEnabled)
        // Each row has its own checkbox under the shared id, so each is looked up inside its row.
        listOf(R.id.cbTC, R.id.cbPrivacy).map { legal.findViewById<View>(it).findViewById<CheckBox>(R.id.checkbox_text_view_checkbox) }
            .forEach { assertTrue(it.isShown && it.isEnabled); it.tapShown() }
        assertTrue(submit.isShown && submit.isEnabled)
        submit.tapShown()
        // Accepted at the server: the app starts again from the splash, with no update left.
        assertEquals(SplashActivity::class.java.name, StartRun.nextStarted()!!.component!!.className)
        // The key must hold the text "null"; a missing key would return the null default and fail.
        assertEquals("null", app.settings2.AppPreferences(context).preferences.getString("legal_update", null))
    }
}
