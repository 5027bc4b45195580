package com.galnobex.cards

import com.galnobex.start.tapShown
import android.app.Activity
import android.app.NotificationManager
import android.os.Bundle
import android.os.Looper
import androidx.fragment.app.DialogFragment
import androidx.test.core.app.ApplicationProvider
import app.authdialog.AuthenticationDialogFragment
import app.status.CardStatus as AccountStatus
import com.galnobex.GalnoBex
import com.galnobex.R
import com.galnobex.bills.AndroidKeyStoreStandIn
import com.galnobex.notification.firebase.service.FCMListenerService
import com.galnobex.payment.auth_3d.ui.Pending3dAuthPaymentActivity
import com.galnobex.payment.auth_3d.ui.Pending3dAuthResult
import com.galnobex.start.StandInApp
import com.galnobex.start.StartRun
import com.galnobex.ui.navigation.view.NavigationActivity
import com.galnobex.ui.splash.SplashActivity
import com.google.firebase.messaging.RemoteMessage
import com.google.gson.JsonParser
import java.time.Duration
import databinding.FragmentPending3dAuthConfirmationBinding
import injection.Pending3dAuthFragment
import org.junit.After
import org.junit.Before
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowBiometricManager
import preferences.BasePreferences
import com.galnobex.payment.auth_3d.data.network.contract.Pending3dPaymentResponse
import java.math.BigDecimal

/**
 * The server's push of an online card payment waiting for approval opens the approval screen: with home open
 * at once, else its notification's tap after the unlock PIN. The screen shows merchant and amount; approving it
 * with the PIN pays the merchant; rejecting it drops it on the server, takes no money and closes the screen Rejected.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = StandInApp::class)
class D10Pending3dAuthTest {
    private val app = ApplicationProvider.getApplicationContext<StandInApp>()
    private val standIn = CardsStandIn(app.server)

    @Before fun keys() {
        AndroidKeyStoreStandIn.install()
        // A phone without biometrics: PINs are asked for on the pad.
        Shadow.extract<ShadowBiometricManager>(app.getSystemService(android.hardware.biometrics.BiometricManager::class.java)).setCanAuthenticate(false)
    }

    @After fun tearDown() {
        standIn.stop()
        AndroidKeyStoreStandIn.uninstall()
    }

    /** Lets the app's background work post back, then runs the screen's due frames (bindings). */
    private fun settle(millis: Long = 300) {
        StartRun.idle(millis)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
    }

    /** Runs the main looper until [done] holds, for up to [millis]. */
    private fun waitUntil(millis: Long, done: () -> Boolean) {
        val end = System.currentTimeMillis() + millis
        while (!done() && System.currentTimeMillis() < end) settle()
    }

    /** The payment waiting for the account's approval, as the server holds it. */
    private fun pendingPayment(account: CardsStandIn.Account) = network.networkGson()
        .fromJson(account.call("GET", "3d-secure/pending-authorization", null), Pending3dPaymentResponse::class.java).transactionPendingAuthorization

    /** A signed-in account with money, and a payment of 12 at a shop waiting for its approval. */
    private fun accountWithPendingPayment(): CardsStandIn.Account {
        val account = standIn.signUp()
        account.topUp(50)
        BasePreferences(app).putUserToken(account.token)
        GalnoBex.instance.walletManager.paymentModule.setUserAccountState(AccountStatus.COMPLETED)
        return account
    }

    /** The server's push of the payment waiting for approval, as FCM hands it to the app. */
    private fun push(account: CardsStandIn.Account) {
        val pending = JsonParser.parseString(account.call("GET", "3d-secure/pending-authorization", null)).asJsonObject.get("transactionPendingAuthorization")
        Robolectric.buildService(FCMListenerService::class.java).create().get().onMessageReceived(RemoteMessage(Bundle().apply {
            putString("phyre.code", "webpayment-pending-authorization")
            putString("phyre.data", pending.toString())
        }))
        settle(500)
    }

    /** The approval screen the app opened, created as the system would, and its fragment. */
    private fun approvalScreen(): Pair<Activity, Pending3dAuthFragment> {
        val activity = StartRun.launch(StartRun.nextStartedOf(Pending3dAuthPaymentActivity::class.java, 15_000)!!)
        settle()
        return activity to (activity as Pending3dAuthPaymentActivity).supportFragmentManager.findFragmentById(R.id.fragmentContainerView) as Pending3dAuthFragment
    }

    @Test
    fun pushWithHomeOpenOpensTheApprovalScreenWhosePinPays() {
        val account = accountWithPendingPayment()
        Robolectric.buildActivity(NavigationActivity::class.java).setup()
        settle()
        app.server.startOnlinePayment(account.phone, "Book Shop", BigDecimal(12))
        val before = account.balance()

        push(account)
        val (_, fragment) = approvalScreen()
        val binding = androidx.compose.ui.platform.m2_2.l(fragment) as FragmentPending3dAuthConfirmationBinding
        assertEquals("Book Shop", binding.merchantName.text.toString())
        assertEquals(0, BigDecimal(12).compareTo(binding.amount.getMoney()!!.value))

        // Authorize asks for the PIN: the one set at sign-up, entered on the pad, pays the merchant.
        StartRun.tapLabel(fragment.requireView(), app.getString(R.string.authorize))
        waitUntil(15_000) { StartRun.pinPad(fragment.childFragmentManager.findFragmentByTag("BaseAuthorizationDialogFragment")) != null }
        StartRun.enterPin(StartRun.pinPad(fragment.childFragmentManager.findFragmentByTag("BaseAuthorizationDialogFragment"))!!, "1234")
        waitUntil(15_000) { account.balance().compareTo(before) != 0 }

        assertEquals(0, before.subtract(BigDecimal(12)).compareTo(account.balance()))
        assertNull(pendingPayment(account))
    }

    @Test
    fun tappedNotificationOpensTheApprovalScreenAfterTheUnlockPinAndRejectsIt() {
        val account = accountWithPendingPayment()
        app.server.startOnlinePayment(account.phone, "Book Shop", BigDecimal(12))
        val before = account.balance()

        // The app away: the push is posted as a notification, whose tap opens the app at the unlock PIN.
        push(account)
        val notification = shadowOf(app.getSystemService(NotificationManager::class.java)).allNotifications.single()
        val splash = Robolectric.buildActivity(SplashActivity::class.java, shadowOf(notification.contentIntent).savedIntent).setup().get()
        var pad: pinentry.PinFragment? = null
        waitUntil(15_000) {
            pad = ((splash.supportFragmentManager.findFragmentByTag("AuthenticationDialogFragment") as AuthenticationDialogFragment?)
                ?.childFragmentManager?.findFragmentById(R.id.fragmentContainerView)?.childFragmentManager
                ?.findFragmentByTag("Y7WdMoOGSTZfXSQx") as pinentry.PinFragment?)
                ?.takeIf { it.getViewModel().state.value is com.galnobex.security.pin.ui.EnterPinState.Ready }
            pad != null
        }
        StartRun.enterPin(pad!!, "1234")
        StartRun.launch(StartRun.nextStartedOf(NavigationActivity::class.java)!!)
        val (activity, fragment) = approvalScreen()

        // Reject: no PIN is asked, the server drops the payment and takes nothing.
        StartRun.tapLabel(fragment.requireView(), app.getString(R.string.pending_payment_reject))
        // The closing state shows once the server has answered.
        var state: DialogFragment? = null
        waitUntil(10_000) {
            state = StartRun.stateDialog(activity as Pending3dAuthPaymentActivity)
            state != null
        }

        assertEquals(0, before.compareTo(account.balance()))
        assertNull(pendingPayment(account))

        // The closing state ends the screen with the Rejected result.
        assertNotNull(state)
        state!!.dismiss()
        settle()
        assertTrue(activity.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        assertEquals(Pending3dAuthResult.Rejected, shadowOf(activity).resultIntent.getParcelableExtra<Pending3dAuthResult>("result-key"))
    }
}
