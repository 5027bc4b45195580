package com.galnobex.notifications

import android.preference.PreferenceManager
import androidx.test.core.app.ApplicationProvider
import app.di2.AppComponent
import app.flags.DualFlagState
import app.notification2.KycPendingP2pNotification
import app.notification2.ReceiveMoneyNotification
import app.notifications.credits.CreditLimitNotificationFactory
import app.velrenix.notification.VelreNixNotificationFactory
import com.galnobex.utility_bills.data.notifications.contract.UtilityBillReceivedPayload
import com.galnobex.utility_bills.data.network.contract.AddUtilityBillSubscriptionResponse
import com.galnobex.utility_bills.invoices.ui.DisplayUtilityInvoicesFragment
import com.galnobex.utility_bills.provider.add_utility_provider.data.network.contract.AddUtilityProviderFields
import com.galnobex.utility_bills.provider.add_utility_provider.data.network.contract.AddUtilityProviderSubscriptionBody
import com.galnobex.utility_bills.ui.VelreNixActivity
import androidx.navigation.fragment.NavHostFragment
import app.notification4.KycResultNotificationFactory
import app.status.CardStatus as AccountStatus
import com.galnobex.GalnoBex
import com.galnobex.cards.CardsStandIn
import com.galnobex.domain.money.Money
import com.galnobex.kyc.data.network.contract.KYCStatus
import com.galnobex.kyc.ui.KYCActivity
import com.galnobex.kyc.notification.kyc_result.data.contract.KYCResultPayload
import com.galnobex.start.StandInApp
import com.galnobex.start.StartRun
import com.galnobex.transactions.details.ui.TransactionDetailsActivity
import com.galnobex.ui.navigation.view.NavigationActivity
import com.galnobex.ui.splash.SplashActivity
import com.google.gson.Gson
import currency.Currency2
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import preferences.BasePreferences
import java.math.BigDecimal
import java.time.LocalDateTime

/**
 * Tapping the verification-result notification opens the splash with the push's type; the
 * signed-in start hands it to its handler, which keeps the result (kyc_result_key) for the home,
 * which greets a verified profile.
 * A tapped received-money or received-bank-transfer push is kept the same way, and the home opens
 * that transaction's details;
 * a push whose type home acts on (money waiting for a verified profile) opens home with it; a credit
 * push opens home on the services tab, where the credit dashboard is; a new-bill push opens the bill.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = StandInApp::class)
class KycResultPushTapTest {
    private val app = ApplicationProvider.getApplicationContext<StandInApp>()
    private val standIn = CardsStandIn(app.server)

    @After fun tearDown() = standIn.stop()

    @Test
    fun tappedVerifiedResultIsKeptForTheHome() {
        // A signed-in user whose unlock is granted, so the splash goes on to the home request.
        BasePreferences(app).putUserToken(standIn.signUp().token)
        GalnoBex.instance.walletManager.paymentModule.setUserAccountState(AccountStatus.COMPLETED)
        GalnoBex.instance.singleLockGrant.setGrantSingleLock(true)

        val factory = KycResultNotificationFactory(app, (app.component as AppComponent).resourceManagerProvider.get())
        val notification = factory.buildNotification(KYCResultPayload(KYCStatus.VERIFIED))!!
        val tap = shadowOf(notification.contentIntent).savedIntent
        Robolectric.buildActivity(SplashActivity::class.java, tap).setup()
        // The start goes on to the home after the push step.
        assertEquals(NavigationActivity::class.java.name, StartRun.nextStarted()?.component?.className)

        val prefs = PreferenceManager.getDefaultSharedPreferences(app)
        assertEquals("kyc_result_key", prefs.getString("persisted_special_start_key", null))
        val kept = Gson().fromJson(prefs.getString("persisted_special_start_object", null), DualFlagState::class.java)
        assertEquals(true, kept.firstFlag)
        assertEquals(false, kept.secondFlag)

        // The home runs the kept result: a verified profile is greeted with the success dialog.
        Robolectric.buildActivity(NavigationActivity::class.java).setup()
        var dialog: android.app.Dialog? = null
        val end = System.currentTimeMillis() + 10_000
        while (dialog == null && System.currentTimeMillis() < end) {
            StartRun.idle(200)
            dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog()
        }
        val shown = dialog as androidx.appcompat.app.AlertDialog
        assertEquals(true, shown.isShowing)
        assertEquals(app.getString(com.galnobex.R.string.profileVerificationSuccessSubtitle),
            shown.findViewById<android.widget.TextView>(android.R.id.message)!!.text.toString())
        assertEquals(null, prefs.getString("persisted_special_start_key", null))
    }

    /** From a push: the home opens the received transaction by its key, for the profile it was sent to. */
    @Test
    fun tappedReceivedMoneyOpensItsTransactionFromTheHome() {
        val account = standIn.signUp()
        BasePreferences(app).putUserToken(account.token)
        GalnoBex.instance.walletManager.paymentModule.setUserAccountState(AccountStatus.COMPLETED)
        GalnoBex.instance.singleLockGrant.setGrantSingleLock(true)

        val sent = LocalDateTime.of(2026, 12, 1, 9, 30)
        val tap = ReceiveMoneyNotification(app, account.phone, Money(BigDecimal("15.00"), Currency2.EUR), "Ana", "trn-41", sent)
            .createContentIntent()
        Robolectric.buildActivity(SplashActivity::class.java, tap).setup()
        val home = StartRun.nextStarted()
        assertEquals(NavigationActivity::class.java.name, home?.component?.className)
        assertEquals("receive_money_key", PreferenceManager.getDefaultSharedPreferences(app).getString("persisted_special_start_key", null))

        StartRun.launch(home!!)
        val details = StartRun.nextStarted()!!
        assertEquals(TransactionDetailsActivity::class.java.name, details.component?.className)
        val input = details.getParcelableExtra<TransactionDetailsActivity.Input>("key-extra-input") as TransactionDetailsActivity.Input.TransactionKey
        assertEquals("trn-41", input.transactionKey)
        assertEquals(sent, input.timestamp)
    }

    /** Money waits until the profile is verified: the tapped push opens home, which starts the verification. */
    @Test
    fun tappedKycPendingPushStartsTheVerificationFromTheHome() {
        BasePreferences(app).putUserToken(standIn.signUp().token)
        GalnoBex.instance.walletManager.paymentModule.setUserAccountState(AccountStatus.COMPLETED)
        GalnoBex.instance.singleLockGrant.setGrantSingleLock(true)

        val tap = KycPendingP2pNotification(app, "Ana", Money(BigDecimal("20.00"), Currency2.EUR)).createContentIntent()
        Robolectric.buildActivity(SplashActivity::class.java, tap).setup()
        val home = StartRun.nextStarted()!!
        assertEquals(NavigationActivity::class.java.name, home.component?.className)
        assertEquals("kyc_start_verification_status_extra", home.getStringExtra("notification_type_extra"))

        StartRun.launch(home)
        val kyc = StartRun.nextStarted()!!
        assertEquals(KYCActivity::class.java.name, kyc.component?.className)
        assertEquals("Notification", kyc.getStringExtra("key-kyc-started-from"))
    }

    /** A tapped credit push is kept as the credit dashboard start, and home opens on the services tab. */
    @Test
    fun tappedCreditPushOpensTheServicesTabFromTheHome() {
        BasePreferences(app).putUserToken(standIn.signUp().token)
        GalnoBex.instance.walletManager.paymentModule.setUserAccountState(AccountStatus.COMPLETED)
        GalnoBex.instance.singleLockGrant.setGrantSingleLock(true)

        val tap = CreditLimitNotificationFactory(app, (app.component as AppComponent).resourceManagerProvider.get()).buildDashboardIntent()
        Robolectric.buildActivity(SplashActivity::class.java, tap).setup()
        val home = StartRun.nextStarted()
        assertEquals(NavigationActivity::class.java.name, home?.component?.className)
        assertEquals("OPEN_CREDIT_DASHBOARD", PreferenceManager.getDefaultSharedPreferences(app).getString("persisted_special_start_key", null))

        val shown = Robolectric.buildActivity(NavigationActivity::class.java, home).create().start().resume().get()
        assertEquals(com.galnobex.R.id.tab_services, shown.navigationBar().selectedItemId)
        assertEquals(null, PreferenceManager.getDefaultSharedPreferences(app).getString("persisted_special_start_key", null))
    }

    /** A tapped new-bill push is kept as the utility bills start with its link, and home opens the bills screen on that bill. */
    @Test
    fun tappedNewBillPushOpensTheBillFromTheHome() {
        val account = standIn.signUp()
        BasePreferences(app).putUserToken(account.token)
        GalnoBex.instance.walletManager.paymentModule.setUserAccountState(AccountStatus.COMPLETED)
        GalnoBex.instance.singleLockGrant.setGrantSingleLock(true)
        val added = network.networkGson().fromJson(account.call("POST", "utility-bills/subscriptions", network.networkGson().toJson(AddUtilityProviderSubscriptionBody("Home", "101",
            listOf(AddUtilityProviderFields("customerNumber", "1234567890")), "ELEC"))), AddUtilityBillSubscriptionResponse::class.java).subscription

        val notification = VelreNixNotificationFactory(app, (app.component as AppComponent).resourceManagerProvider.get())
            .buildNotification(UtilityBillReceivedPayload(added.id, null, "City Power", added.outstandingInvoices.single().amount))
        Robolectric.buildActivity(SplashActivity::class.java, shadowOf(notification.contentIntent).savedIntent).setup()
        val home = StartRun.nextStarted()
        assertEquals(NavigationActivity::class.java.name, home?.component?.className)
        assertEquals("OPEN_UTILITY_BILLS", PreferenceManager.getDefaultSharedPreferences(app).getString("persisted_special_start_key", null))

        StartRun.launch(home!!)
        val bills = StartRun.launch(checkNotNull(StartRun.nextStarted()) { "home opened nothing" }) as VelreNixActivity
        var shown: androidx.fragment.app.Fragment? = null
        val end = System.currentTimeMillis() + 10_000
        while (System.currentTimeMillis() < end && shown !is DisplayUtilityInvoicesFragment) {
            StartRun.idle(200)
            shown = (bills.supportFragmentManager.findFragmentById(com.galnobex.R.id.fcNavVelreNix) as NavHostFragment).childFragmentManager.primaryNavigationFragment
        }
        StartRun.idle(1_500)
        val texts = StartRun.texts((shown as DisplayUtilityInvoicesFragment).requireView())
        assertTrue(texts.toString(), "Home" in texts)
        assertTrue(texts.toString(), texts.any { it.contains(added.outstandingInvoices.single().amount.value.toPlainString()) })
        assertEquals(null, PreferenceManager.getDefaultSharedPreferences(app).getString("persisted_special_start_key", null))
    }
}
