package com.galnobex.ui.navigation.view

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.provider.ContactsContract.CommonDataKinds.Phone
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import app.contacts.ContactRowMapper
import app.deeplink.DeepLinkHandler
import app.di2.ActivityComponentImpl
import app.either2.Either
import app.flags.ReceiveMoneyEvent
import app.flags.RewardVoucherFlag
import app.flags.SpecialStartFlag
import app.notification.router.DataTypeLookup
import app.notification.router.DeepLinkTransactionHandler
import app.notification.router.NotificationPresenter
import app.notification.router.SpecialStartResultHandler
import app.notification.router.TransactionKeyNavigator
import app.notification.router.TransactionNavigator
import app.notifications.core.NotificationRouter
import app.payment.authorize.AuthorizePaymentData
import app.payment.authorize.AuthorizePaymentDialogFragment
import app.payment.web.ActivityCreationExtrasProvider
import app.payment.web.ActivityViewModelStoreProvider
import app.payment.web.AuthorizeWebPaymentCoroutine2
import app.payment.web.RedirectionLauncher
import app.payment.web.WebPaymentData
import app.payment.web.authorizePaymentResponseCopy
import app.payment.web.authorizeWebPaymentBlock
import android.os.Parcelable
import androidx.lifecycle.ViewModelLazy
import com.galnobex.ui.payment.web_payments.web_payment.ProcessWebPaymentViewModel
import credit.state.GenericErrorValues
import app.settings2.AppPreferences
import banktransfer.ContactlessProfileData
import app.settings2.NavigationTab
import com.galnobex.R
import com.galnobex.core.daldalix.DaldaLixDialogFragment
import com.galnobex.exceptions.NotSupportedNotificationTypeException
import com.galnobex.network_2.api_contract.BranchDeepLink
import com.galnobex.profile.ui.ProfileFragment
import com.galnobex.services.ui.DradeBexFragment
import com.galnobex.domain.money.Money
import com.galnobex.ui.payment.p2p_transaction.send_money.view.SendMoneyActivity
import com.galnobex.ui.promocode.view.PromoCodeActivity
import com.galnobex.ui.save.SaveFragment
import com.galnobex.ui.save.rewards.details.RewardDetailsActivity
import com.galnobex.ui.wallet.WalletMainFragment
import com.galnobex.utility_bills.ui.VelreNixActivity
import com.galnobex.wallet_dashboard.ui.PelleLioFragment
import com.google.android.material.bottomnavigation.BottomNavigationView
import dagger.hilt.android.internal.managers.ActivityComponentManager
import dagger.hilt.internal.GeneratedComponentManager
import deeplink2.BankTransferAction
import home.HomeView
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.schedulers.Schedulers
import invites.InvitePromoCode
import navigation.NavigationViewModel
import org.greenrobot.eventbus.EventBus
import region.Currency2
import region.RegionCode
import specialstart.TransactionKeyEvent
import java.math.BigDecimal

/**
 * The home screen: a bottom bar whose items (ordered by NavigationTab position) switch the tab
 * fragment shown above it; it opens on the payments dashboard. Its graph comes from the app graph, so the tab fragments get theirs.
 */
class NavigationActivity : AppCompatActivity(), GeneratedComponentManager<Any>, HomeView {

    private val componentManager by lazy { ActivityComponentManager(this) }

    /** Set by the home presenter when one is attached; read by the bottom bar's reselect handler. */
    @JvmField
    var presenter: Any? = null

    lateinit var bottomNavigation: BottomNavigationView

    /** Routes pushes and the special starts kept for home into screens. */
    lateinit var notificationPresenter: NotificationPresenter

    private var active = false

    override fun generatedComponent(): Any = componentManager.generatedComponent()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_navigation)
        notificationPresenter = ActivityComponentImpl.notificationPresenter(this)
        // The business account's triggers (a consent-pending push, its reloaded status) open its consent or pending registration screen.
        val consent = Intent(this, com.galnobex.business_account_verification.ui.BusinessAccountConsentActivity::class.java)
        notificationPresenter.consentPending.observe(this) { startActivity(consent) }
        notificationPresenter.businessAccountStatusViewModel.consentTrigger.observe(this) { startActivity(consent) }
        notificationPresenter.businessAccountStatusViewModel.accountStatus.observe(this) {
            startActivity(Intent(this, com.galnobex.business_account_verification.ui.BusinessAccountPendingRegistrationActivity::class.java))
        }
        bottomNavigation = findViewById(R.id.bottom_navigation)
        bottomNavigation.setOnItemSelectedListener { item ->
            selectTab(NavigationTab.fromPosition(item.order))
            true
        }
        if (savedInstanceState == null) {
            bottomNavigation.selectedItemId = R.id.tab_payments
            openSpecialStart()
            openNotification()
            // A payment waiting for approval (its push tapped, which opens the app) opens the approval screen as its popup.
            val pendingAuth = ActivityComponentImpl.appComponentOf(this).pendingAuthCoordinatorProvider.get()
            Schedulers.io().scheduleDirect { pendingAuth.requestPending() }
            // The business account's status, which the triggers above wait for (a consent pending opens its screen).
            notificationPresenter.businessAccountStatusViewModel.loadAccountStatus()
            notificationPresenter.promptPlanPaymentIfDue()
            notificationPresenter.openPlanSplashIfDue()
        }
    }

    /**
     * Runs the special start a link or a push left for home: a friend's referral code ("invite_promo_code")
     * opens the promo code screen, which applies it; a QR payment link opens send money in the link's
     * currency, else the balance's; a bank transfer link opens the bank transfer; the earn link the save tab;
     * a merchant's payment link asks to authorize its payment;
     * a KYC result greets a verified profile (or goes on with the verification); a new voucher's push opens its
     * reward's details; a credit push opens the services tab, home of the credit dashboard; a new-bill push opens
     * the bills screen on the bill its kept link names; a contact's send-money link goes through the
     * presenter, which hands its uri back to [showProfileImageUri]; received money or a
     * received bank transfer opens its transaction, for the profile it was sent to. A start action of the
     * splash's link router (the pay widget's) goes to its own handler.
     */
    private fun openSpecialStart() {
        val prefs = AppPreferences(this)
        val saved = DataTypeLookup(notificationPresenter)
        when (prefs.preferences.getString("persisted_special_start_key", null)) {
            "invite_promo_code" -> {
                val invite = prefs.getPersistedSpecialStart(InvitePromoCode::class.java)
                startActivity(Intent(this, PromoCodeActivity::class.java).putExtra("promoCode", invite.code))
            }
            "OPEN_QR_PAYMENT" -> (saved(BranchDeepLink::class) as BranchDeepLink?)?.let { link ->
                notificationPresenter.disposables.add(Flowable.fromPublisher(notificationPresenter.balanceFlowProvider.balanceFlow(false))
                    .firstOrError().observeOn(AndroidSchedulers.mainThread())
                    .subscribe({ DeepLinkTransactionHandler(link, notificationPresenter)(it) }, oj0.f0_2.INSTANCE))
            }
            "OPEN_WEB_PAYMENT" -> (saved(WebPaymentData::class) as WebPaymentData?)?.let { authorizeWebPayment(it) }
            "OPEN_BANK_TRANSFER" -> (saved(BankTransferAction::class) as BankTransferAction?)?.let {
                DeepLinkHandler.DeepLinkNavigator.openBankTransfer(this, it)
            }
            "navigate_to_earn_tab" -> {
                prefs.clearSpecialStart()
                showTab(NavigationTab.SAVE_TAB, null)
            }
            "kyc_result_key" -> notificationPresenter.startKycFlow()
            // A new voucher's push: its reward opens by id (the details screen takes it off the pending voucher prompts).
            "reward_new_voucher_result" -> prefs.getPersistedSpecialStart(RewardVoucherFlag::class.java)?.rewardId?.let {
                startActivity(Intent(this, RewardDetailsActivity::class.java).putExtra("rewardId", it))
            }
            "OPEN_SEND_MONEY" -> notificationPresenter.showProfileImage()
            // The credit pushes keep these starts and go on; home runs the action for the type they meant home to get.
            "OPEN_CREDIT_DASHBOARD", "OPEN_CREDIT_LIMIT_APPLICATION" -> {
                prefs.clearSpecialStart()
                notificationPresenter.createNotificationAction("open_credit_dashboard").execute()
            }
            // The new-bill push keeps its deep link (…utility_bills/invoices/{id}) for the bills screen.
            "OPEN_UTILITY_BILLS" -> (saved(SpecialStartFlag::class) as SpecialStartFlag?)?.uri?.let {
                startActivity(Intent(this, VelreNixActivity::class.java).putExtra("key_extra_deep_link_uri", Uri.parse(it)))
            } ?: notificationPresenter.createNotificationAction("open_utility_bills").execute()
            "receive_money_key" -> (saved(ReceiveMoneyEvent::class) as ReceiveMoneyEvent?)?.let { event ->
                withProfilePhone(TransactionNavigator(event.recipientPhone, notificationPresenter, event))
            }
            "receive_bank_transfer_key" -> (saved(ContactlessProfileData::class) as ContactlessProfileData?)?.let { transfer ->
                withProfilePhone(TransactionKeyNavigator(transfer.recipientPhone, notificationPresenter,
                    TransactionKeyEvent(transfer.transactionKey, transfer.timestamp)))
            }
        }
        notificationPresenter.deepLinkRouter.action?.let { SpecialStartResultHandler(notificationPresenter)(it) }
    }

    /**
     * A merchant's payment link kept for home: the payment's details are shown for the PIN, the payment is processed, and
     * once authorized the merchant's redirection page opens.
     */
    private fun authorizeWebPayment(data: WebPaymentData) {
        val component = generatedComponent() as ActivityComponentImpl
        val viewModel = ViewModelLazy(ProcessWebPaymentViewModel::class, ActivityViewModelStoreProvider(this),
            { component.viewModelFactory(component.webPaymentViewModel()) }, ActivityCreationExtrasProvider(this))
        val dialog = AuthorizePaymentDialogFragment()
        @Suppress("UNCHECKED_CAST")
        dialog.paymentInfoProvider = {
            authorizeWebPaymentBlock(data, viewModel) as Either<GenericErrorValues, AuthorizePaymentData<Parcelable>?>
        }
        dialog.onAuthorizeCallback = { callbacks, encryptedPin, payload ->
            authorizePaymentResponseCopy(callbacks, encryptedPin ?: "", payload) { c, pin, response -> AuthorizeWebPaymentCoroutine2(viewModel, c, pin, response) }
        }
        dialog.resultCallback = RedirectionLauncher(this)
        dialog.show(supportFragmentManager, AuthorizePaymentDialogFragment::class.java.simpleName)
    }

    /** Hands the signed-in profile's phone number (or the failure to get it) to [navigator]. */
    private fun withProfilePhone(navigator: io.reactivex.rxjava3.functions.Consumer<Either<Throwable, String?>>) {
        notificationPresenter.disposables.add(Flowable.fromPublisher(notificationPresenter.profileFlowProvider.observeProfile())
            .firstOrError().map<Either<Throwable, String?>> { result ->
                when (result) {
                    is Either.Left -> Either.Left<Throwable>(RuntimeException(result.value.toString()))
                    is Either.Right -> Either.Right<String?>(result.value.phoneNumber)
                }
            }.observeOn(AndroidSchedulers.mainThread())
            .subscribe(navigator, oj0.f0_2.INSTANCE))
    }

    /** A tapped push opens home with its type ("notification_type_extra"); a type home has no action for is left. */
    private fun openNotification() {
        val type = intent.getStringExtra("notification_type_extra") ?: return
        try {
            notificationPresenter.createNotificationAction(type).execute()
        } catch (e: NotSupportedNotificationTypeException) {
        }
    }

    override fun onDestroy() {
        // As the payments home presenter lets go of its router on destroy.
        EventBus.getDefault().unregister(notificationPresenter)
        val router: NotificationRouter = notificationPresenter.notificationRouter
        router.removeListener("kyc2-verification-result", notificationPresenter.kycResultFilter)
        router.removeListener("kyc2-business-account-verification-result", notificationPresenter.businessAccountResultFilter)
        notificationPresenter.disposables.dispose()
        super.onDestroy()
    }

    // HomeView: how the home's presenters reach this screen.
    override fun getActivity(): Activity = this

    override fun setActive(active: Boolean) {
        this.active = active
    }

    override val isActive: Boolean get() = active

    /** Home has no loading view of its own: its tabs show their loading. */
    override fun showLoading(show: Boolean) {}

    /**
     * The contacts app's send-money link kept for home: its uri is the contact's "Send money" row, whose number is
     * the contact's id (ContactSync); send money opens for that contact's phone, the amount left to fill.
     */
    override fun showProfileImageUri(uri: String?) {
        val contactId = uri?.let { contentResolver.query(Uri.parse(it), arrayOf(Phone.NUMBER), null, null, null) }
            ?.use { if (it.moveToFirst()) it.getString(0) else null } ?: return
        contentResolver.query(Phone.CONTENT_URI, arrayOf(Phone._ID, Phone.DISPLAY_NAME, Phone.NUMBER, Phone.PHOTO_URI),
            Phone.CONTACT_ID + " = ?", arrayOf(contactId), null)?.use {
            if (it.moveToFirst()) SendMoneyActivity.startWithAmount(this,
                ContactRowMapper.readContact(it, RegionCode.fromContext(this), 0, 1, 2, 3), Money.create(BigDecimal.ZERO, Currency2.BGN))
        }
    }

    override fun showSuccessDialog(
        iconResId: Int,
        animMode: Boolean,
        dialogTitleStringRes: Int,
        dialogDescription: String,
        primaryButtonTextStringRes: Int,
        listener: DaldaLixDialogFragment.PrimaryButtonListener
    ) {
        AlertDialog.Builder(this).setIcon(iconResId).setTitle(dialogTitleStringRes).setMessage(dialogDescription)
            .setPositiveButton(primaryButtonTextStringRes) { _, _ -> listener.onButtonClick() }.show()
    }

    override fun dismiss() = finish()

    override fun refresh() {
        selectTab(NavigationTab.fromPosition(bottomNavigation.menu.findItem(bottomNavigation.selectedItemId).order))
    }

    override fun restart() = recreate()

    /** Selects [tab]'s bottom bar item, which shows its screen; a null tab or one without an item leaves home as it is. */
    override fun showTab(tab: NavigationTab?, extras: Any?) {
        val menu = bottomNavigation.menu
        (0 until menu.size()).map { menu.getItem(it) }.firstOrNull { tab != null && it.order == tab.position }
            ?.let { bottomNavigation.selectedItemId = it.itemId }
    }

    override fun positionOf(tab: NavigationTab?, isBackgroundRegion: Boolean): Int = tab?.position ?: -1

    override fun setSelectedTab(tab: NavigationTab?) = showTab(tab, null)

    override fun updateTab(tab: NavigationTab, extras: Any?) = showTab(tab, extras)

    override fun scrollToTop() {}

    fun getPresenter(): Any? = presenter

    fun navigationBar(): BottomNavigationView = bottomNavigation

    fun navigationViewModel(): NavigationViewModel = ViewModelProvider(this)[NavigationViewModel::class.java]

    /** Shows the fragment of [tab]; a tab without a screen leaves the current one. */
    fun selectTab(tab: NavigationTab) {
        val fragment: Fragment = when (tab) {
            NavigationTab.PAYMENTS_TAB -> PelleLioFragment()
            NavigationTab.WALLET_TAB -> WalletMainFragment()
            NavigationTab.SERVICES -> DradeBexFragment()
            NavigationTab.SAVE_TAB -> SaveFragment()
            NavigationTab.PROFILE -> ProfileFragment()
            else -> return
        }
        supportFragmentManager.beginTransaction()
            .replace(R.id.nav_host_container, fragment, tab.name)
            .commit()
    }

    /** Opens the wallet tab on its payment cards page. */
    fun selectWalletTabWithPayments() {
        val fragment = WalletMainFragment()
        fragment.arguments = Bundle().apply { putBoolean("shouldOpenPayments", true) }
        bottomNavigation.menu.findItem(R.id.tab_wallet).isChecked = true
        supportFragmentManager.beginTransaction()
            .replace(R.id.nav_host_container, fragment, NavigationTab.WALLET_TAB.name)
            .commit()
    }
}
