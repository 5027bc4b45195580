package com.galnobex.cards

import android.app.Activity
import androidx.fragment.app.DialogFragment
import androidx.test.core.app.ApplicationProvider
import app.popup.PopupInfo
import app.quavazo.PendingAuthPopupFactory
import com.galnobex.R
import com.galnobex.payment.auth_3d.ui.Pending3dAuthPaymentActivity
import com.galnobex.payment.auth_3d.ui.Pending3dAuthResult
import android.os.Looper
import com.galnobex.start.StartRun
import java.time.Duration
import databinding.FragmentPending3dAuthConfirmationBinding
import injection.Pending3dAuthFragment
import org.junit.AfterClass
import org.junit.BeforeClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowBiometricManager
import preferences.BasePreferences
import com.galnobex.payment.auth_3d.data.network.contract.Pending3dPaymentResponse
import java.math.BigDecimal

/** D10: a pending online card payment opened from its popup shows merchant and amount; approving it with the PIN pays the merchant; rejecting it drops it on the server, takes no money and closes the screen Rejected. */
@RunWith(RobolectricTestRunner::class)
class D10Pending3dAuthTest {
    private val standIn get() = shared

    companion object {
        // Started before the app is created: the app graph builds its wallet client while starting.
        lateinit var shared: CardsStandIn
        @BeforeClass @JvmStatic fun start() { shared = CardsStandIn(); com.galnobex.bills.AndroidKeyStoreStandIn.install() }
        @AfterClass @JvmStatic fun stop() { shared.stop(); com.galnobex.bills.AndroidKeyStoreStandIn.uninstall() }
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

    @Test
    fun approvePendingOnlinePaymentWithPin() {
        val account = standIn.signUp()
        account.topUp(50)
        BasePreferences(ApplicationProvider.getApplicationContext()).putUserToken(account.token)
        standIn.server.startOnlinePayment(account.phone, "Book Shop", BigDecimal(12))
        val before = account.balance()
        // A phone without biometrics: the PIN dialog asks for the PIN on its pad.
        Shadow.extract<ShadowBiometricManager>(ApplicationProvider.getApplicationContext<android.app.Application>()
            .getSystemService(android.hardware.biometrics.BiometricManager::class.java)).setCanAuthenticate(false)

        val pending = pendingPayment(account)!!
        val intent = PendingAuthPopupFactory().navigateTo(PopupInfo(pending), ApplicationProvider.getApplicationContext()).intent
        val activity = Robolectric.buildActivity(Pending3dAuthPaymentActivity::class.java, intent).setup().get()
        settle()
        val fragment = activity.supportFragmentManager.findFragmentById(R.id.fragmentContainerView) as Pending3dAuthFragment

        // Approve asks for the PIN: the one set at sign-up, entered on the pad, pays the merchant.
        (androidx.compose.ui.platform.m2_2.l(fragment) as FragmentPending3dAuthConfirmationBinding).authorizeButton.performClick()
        waitUntil(15_000) { StartRun.pinPad(fragment.childFragmentManager.findFragmentByTag("BaseAuthorizationDialogFragment")) != null }
        StartRun.enterPin(StartRun.pinPad(fragment.childFragmentManager.findFragmentByTag("BaseAuthorizationDialogFragment"))!!, "1234")
        waitUntil(15_000) { account.balance().compareTo(before) != 0 }

        assertEquals(0, before.subtract(BigDecimal(12)).compareTo(account.balance()))
        assertNull(pendingPayment(account))
    }

    @Test
    fun rejectPendingOnlinePayment() {
        val account = standIn.signUp()
        account.topUp(50)
        BasePreferences(ApplicationProvider.getApplicationContext()).putUserToken(account.token)
        standIn.server.startOnlinePayment(account.phone, "Book Shop", BigDecimal(12))
        val before = account.balance()

        // The push's fetch of the pending payment, then the popup's intent.
        val pending = pendingPayment(account)!!
        val intent = PendingAuthPopupFactory().navigateTo(PopupInfo(pending), ApplicationProvider.getApplicationContext()).intent

        val activity: Activity = Robolectric.buildActivity(Pending3dAuthPaymentActivity::class.java, intent).setup().get()
        settle()
        val fragment = (activity as Pending3dAuthPaymentActivity).supportFragmentManager.findFragmentById(R.id.fragmentContainerView) as Pending3dAuthFragment
        val binding = androidx.compose.ui.platform.m2_2.l(fragment) as FragmentPending3dAuthConfirmationBinding
        assertEquals("Book Shop", binding.merchantName.text.toString())
        assertEquals(0, BigDecimal(12).compareTo(binding.amount.getMoney()!!.value))

        // Reject: no PIN is asked, the server drops the payment and takes nothing.
        binding.rejectButton.performClick()
        // The closing state shows once the server has answered.
        var state: DialogFragment? = null
        val end = System.currentTimeMillis() + 10_000
        while (state == null && System.currentTimeMillis() < end) {
            settle()
            state = stateDialog(activity) as DialogFragment?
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

/** The state dialog a screen of [activity] shows: each screen shows its own, among its child fragments. */
private fun stateDialog(activity: androidx.fragment.app.FragmentActivity): androidx.fragment.app.DialogFragment? {
    fun all(fm: androidx.fragment.app.FragmentManager): List<androidx.fragment.app.Fragment> = fm.fragments.flatMap { listOf(it) + all(it.childFragmentManager) }
    return all(activity.supportFragmentManager).firstOrNull { it.tag == "generic-state-fragment" } as androidx.fragment.app.DialogFragment?
}
