package com.galnobex.transfers

import android.content.ContentProvider
import android.content.ContentValues
import android.content.Intent
import android.database.Cursor
import android.database.MatrixCursor
import android.net.Uri
import androidx.test.core.app.ApplicationProvider
import app.authdialog.BaseAuthorizationDialogFragment
import com.galnobex.R
import com.galnobex.bills.AndroidKeyStoreStandIn
import com.galnobex.GalnoBex
import com.galnobex.domain.money.Money
import com.galnobex.extras.GsonUriTypeHierarchyAdapter
import com.galnobex.start.StandInApp
import com.galnobex.start.StartRun
import com.galnobex.ui.navigation.view.NavigationActivity
import com.galnobex.ui.payment.p2p_transaction.send_money.view.SendMoneyActivity
import com.galnobex.ui.payment.p2p_transaction.send_money.view.fragment.SendMoneyFragment
import com.galnobex.ui.splash.SplashActivity
import com.google.gson.GsonBuilder
import contacts2.PhoneContact
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowBiometricManager
import org.robolectric.annotation.Config
import preferences.BasePreferences
import java.math.BigDecimal
import app.status.CardStatus as AccountStatus

/** On the screen: send money to a contact opens the form filled from the app graph, and the PIN entered in its dialog sends the money to the friend. */
@RunWith(RobolectricTestRunner::class)
@Config(application = StandInApp::class)
class SendMoneyScreenTest {
    private val standIn = TransfersStandIn(ApplicationProvider.getApplicationContext<StandInApp>().server)

    @After fun stop() { standIn.stop(); AndroidKeyStoreStandIn.uninstall() }

    /** Runs the main looper until [done] holds, for up to [millis] (a busy machine may be slow). */
    private fun waitUntil(millis: Long, done: () -> Boolean) {
        val end = System.currentTimeMillis() + millis
        while (!done() && System.currentTimeMillis() < end) StartRun.idle(100)
    }

    @Test
    fun sendMoneyScreenSendsToAContact() {
        // The PIN dialog's key pair comes from the Android key store (a stand-in here).
        AndroidKeyStoreStandIn.install()
        // A phone without biometrics: the PIN dialog asks for the PIN on its pad.
        Shadow.extract<ShadowBiometricManager>(ApplicationProvider.getApplicationContext<StandInApp>().getSystemService(android.hardware.biometrics.BiometricManager::class.java)).setCanAuthenticate(false)
        val sender = standIn.activated()
        sender.topUp(100)
        val friend = standIn.activated()
        BasePreferences(ApplicationProvider.getApplicationContext()).putUserToken(sender.token)

        // Home first: the dashboard loads the balances (the selected currency the form starts on).
        val host = Robolectric.buildActivity(NavigationActivity::class.java).setup().get()
        StartRun.idle(3_000)
        // The screen as the app opens it for a contact with an amount.
        SendMoneyActivity.startWithAmount(host, PhoneContact("1", "Friend", friend.phone, null, null, null), Money(BigDecimal("15"), money.Currency.EUR))
        val screen = StartRun.launch(StartRun.nextStarted()!!) as SendMoneyActivity
        // The form, once the limits and balances are loaded (a second load may replace the first form).
        fun form() = screen.supportFragmentManager.fragments.filterIsInstance<SendMoneyFragment>().singleOrNull()?.takeIf { it.view != null }
        waitUntil(15_000) { form() != null && "Friend" in StartRun.texts(screen.window.decorView) }
        StartRun.idle(1_000)

        // The form: the friend and the amount to send.
        val form = form()
        assertNotNull(form)
        val texts = StartRun.texts(screen.window.decorView)
        assertTrue(texts.toString(), texts.contains("Friend"))
        // Nothing was sent yet: no "Try again".
        assertFalse(texts.toString(), texts.contains(screen.getString(R.string.try_again)))

        form!!.requireView().findViewById<android.widget.EditText>(R.id.etAmount).setText("15")
        StartRun.tapLabel(form.requireView(), "Send")

        // Send opens the PIN dialog: its PIN step shows the pad once the keys are encrypted in the dialog's key pair.
        val dialogTag = BaseAuthorizationDialogFragment::class.java.simpleName
        waitUntil(15_000) { StartRun.pinPad(screen.supportFragmentManager.findFragmentByTag(dialogTag)) != null }
        val dialog = screen.supportFragmentManager.findFragmentByTag(dialogTag) as BaseAuthorizationDialogFragment

        // The PIN set at sign-up, entered on the pad: checked by the server, it authorises the send.
        StartRun.enterPin(StartRun.pinPad(dialog)!!, "1234")
        waitUntil(15_000) { BigDecimal("15").compareTo(friend.balance()) == 0 }

        assertTrue(dialog.state.toString(), dialog.state is BaseAuthorizationDialogFragment.AuthorizationState.Success)
        assertEquals(0, BigDecimal("15").compareTo(friend.balance()))
        assertEquals(0, BigDecimal("84").compareTo(sender.balance()))
    }

    /** A friend's QR payment link tapped on the phone, kept by the start as OPEN_QR_PAYMENT: home opens send money for the link's amount, and Send with the PIN pays the friend. */
    @Test
    fun qrPaymentLinkIsPaidFromHome() {
        AndroidKeyStoreStandIn.install()
        val app = ApplicationProvider.getApplicationContext<StandInApp>()
        Shadow.extract<ShadowBiometricManager>(app.getSystemService(android.hardware.biometrics.BiometricManager::class.java)).setCanAuthenticate(false)
        val sender = standIn.activated()
        sender.topUp(100)
        val friend = standIn.activated()

        // The friend's link, tapped: the splash, the unlock PIN, then home runs the kept start: send money to the friend, the link's amount filled in.
        StartRun.openLink(StartRun.branchLink("""{"action":"qr_payment","amount":"7.30","currency":"EUR","number":"${friend.phone}","name":"Friend"}"""), sender.token)
        val screen = StartRun.launch(StartRun.nextStarted()!!) as SendMoneyActivity
        fun form() = screen.supportFragmentManager.fragments.filterIsInstance<SendMoneyFragment>().singleOrNull()?.takeIf { it.view != null }
        val amount = { form()?.requireView()?.findViewById<android.widget.EditText>(R.id.etAmount)?.text?.toString() }
        waitUntil(15_000) { !amount().isNullOrEmpty() }
        assertEquals(0, BigDecimal("7.30").compareTo(BigDecimal(amount()!!)))
        StartRun.idle(1_000)
        StartRun.tapLabel(form()!!.requireView(), "Send")

        val dialogTag = BaseAuthorizationDialogFragment::class.java.simpleName
        waitUntil(15_000) { StartRun.pinPad(screen.supportFragmentManager.findFragmentByTag(dialogTag)) != null }
        StartRun.enterPin(StartRun.pinPad(screen.supportFragmentManager.findFragmentByTag(dialogTag))!!, "1234")
        waitUntil(15_000) { BigDecimal("7.30").compareTo(friend.balance()) == 0 }
        assertEquals(0, BigDecimal("7.30").compareTo(friend.balance()))
    }

    /** The contacts app: contact 12 ("Friend", phone [phone]) and the app's "Send money" row 77 for it, whose number is the contact's id. */
    class ContactsStandIn : ContentProvider() {
        override fun onCreate() = true
        override fun query(uri: Uri, projection: Array<out String>?, selection: String?, args: Array<out String>?, sortOrder: String?): Cursor =
            MatrixCursor(projection).apply {
                if (uri.lastPathSegment == "77") addRow(arrayOf("12"))
                if (uri.lastPathSegment == "phones" && args?.toList() == listOf("12")) addRow(arrayOf("5", "Friend", phone, null))
            }
        override fun getType(uri: Uri): String? = null
        override fun insert(uri: Uri, values: ContentValues?): Uri? = null
        override fun delete(uri: Uri, selection: String?, args: Array<out String>?) = 0
        override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<out String>?) = 0
        companion object { var phone = "" }
    }

    /** From the contacts app: a contact's "Send money" link, kept by the start as OPEN_SEND_MONEY, opens send money for the contact's phone from home. */
    @Test
    fun contactsAppLinkOpensSendMoneyForTheContact() {
        val app = ApplicationProvider.getApplicationContext<StandInApp>()
        val friend = standIn.activated()
        BasePreferences(app).putUserToken(standIn.activated().token)
        GalnoBex.instance.walletManager.paymentModule.setUserAccountState(AccountStatus.COMPLETED)
        GalnoBex.instance.singleLockGrant.setGrantSingleLock(true)
        ContactsStandIn.phone = friend.phone
        Robolectric.buildContentProvider(ContactsStandIn::class.java).create("com.android.contacts")

        // The contacts app's tap on the friend's "Send money" row.
        val link = Intent(Intent.ACTION_VIEW).setDataAndType(Uri.parse("content://com.android.contacts/data/77"), app.getString(R.string.mime_type_send))
        Robolectric.buildActivity(SplashActivity::class.java, link).setup()
        val home = StartRun.nextStarted()!!
        assertEquals(NavigationActivity::class.java.name, home.component?.className)
        StartRun.launch(home)

        val send = StartRun.nextStarted()!!
        assertEquals(SendMoneyActivity::class.java.name, send.component?.className)
        val recipient = GsonBuilder().registerTypeHierarchyAdapter(Uri::class.java, GsonUriTypeHierarchyAdapter()).create()
            .fromJson(send.getStringExtra("recipient_contact_extra"), PhoneContact::class.java)
        assertEquals("Friend", recipient.displayName)
        assertEquals(friend.phone, "+" + recipient.phoneNumber.countryCode + recipient.phoneNumber.nationalNumber)
    }
}
