/*
 * Runs the send-money screen for one phone contact. The recipient, and optionally an earlier
 * transfer, arrive as Gson JSON in the intent and are handed to a SendMoneyPresenter built in
 * createPresenter. When the presenter is ready, the screen subscribes to exchange rates, KYC
 * limits and wallet balances, and passes each result to a handler object on the main thread. A
 * send request from SendMoneyFragment is checked for a description, tracked, stored on the
 * presenter as TransferDetails and then sent to a PIN authorization dialog. The screen also swaps
 * the fragment in, reapplies limits after child activities return, opens transaction details and
 * records recent contacts in a local database opened in onCreate and closed in onDestroy.
 */
package com.galnobex.ui.payment.p2p_transaction.send_money.view

import activityactions.ActivityCallback
import activityactions.ActivityRunnable
import analytics.events.AnalyticsLogger
import analytics.events.FirstTimeP2PLimitsTransferAbandonedEvent
import analytics.events.FirstTimeP2PLimitsTransferInitiatedEvent
import analytics.events.LastTimeP2PLimitsTransferInitiated
import analytics.events.LastTimeP2pLimitsTransferAbandonedProperty
import analytics.events.P2PLimitsInitiated
import analytics.events.P2PLimitsTransferAbandoned
import analytics.events.P2PLimitsTransferStarted
import android.app.Activity
import android.content.ContentValues
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import app.authdialog.ActionCallbackAdapter
import app.authdialog.BaseAuthorizationDialogFragment
import app.authdialog.CallbackAdapter
import payment.provider.PaymentProvider
import butterknife.BindView
import callbacks.FunctionAdapter
import com.bumptech.glide.Glide
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.i18n.phonenumbers.PhoneNumberUtil
import com.galnobex.GalnoBex
import com.galnobex.R
import com.galnobex.domain.money.Money
import com.galnobex.extras.GsonUriTypeHierarchyAdapter
import com.galnobex.mpsdk.api.io.Contact
import com.galnobex.mpsdk.api.io.MPSDKError
import com.galnobex.mpsdk.api.io.Transaction2
import com.galnobex.mpsdk.api.io.TransferDetails
import com.galnobex.mpsdk.api.io.VerificationType2
import com.galnobex.mpsdk.api.io.transaction.P2PSendTransaction
import com.galnobex.mpsdk.api.io.transaction.TransactionOperationType2
import com.galnobex.mpsdk.api.io.transaction.TransactionStatusReason2
import com.galnobex.mpsdk.api.io.transaction.TransactionType2
import com.galnobex.network_2.model.ContactModel
import com.galnobex.security.authentication.dialog.AuthorizeActionObserver
import com.galnobex.transactions.details.ui.TransactionDetailsActivity
import com.galnobex.ui.customview.toolbar.P2PToolbar
import com.galnobex.ui.payment.custom_view.ContactNameTextView
import com.galnobex.ui.payment.custom_view.ContactPhotoView
import com.galnobex.ui.payment.p2p_transaction.send_money.view.fragment.SendMoneyFragment
import contacts2.PhoneContact
import currencies.Currency2
import app.currencyexchange.CurrencyConverter
import app.currencyexchange.CurrencyExchangeRepositoryHolder
import functions.BiFunctionAdapter
import holder.RepositoryHolder
import holder.RepositoryWrapper
import kyc2.KycLimitByCurrencyMapper
import kyc2.KycSubmitUseCase
import logging.AppLogger
import app.activation.IntentMapper
import moneyutils.MoneyFactory
import app.presenter.BasePresenter
import contacts.ContactRepository
import gpay.migration.Observable
import io.EventBuilder
import rxadapters.RxAdapters
import rxoperators.IgnoreErrorConsumer
import rxoperators.MapObservable
import rxoperators.OnErrorReturnObservable
import uithread.UiSchedulers
import app.ui.AnalyticsFragment
import app.ui.AnalyticsScreen
import sendmoney.AuthorizationCancelledAction
import sendmoney.AuthorizationSuccessAction
import app.p2p2.DaldaLixInitializer
import app.p2p2.P2pCallback
import app.p2p2.SendMoneyBaseActivity
import sendmoney.SendMoneyListener
import sendmoney.PaymentBaseFragment
import app.p2p.BrandFilteredStreamFunction
import app.p2p.BrandNonNullPredicate
import sendmoneypresenter.ConversionErrorMapper
import app.p2p.CurrencyConversionHandler
import app.p2p.CurrencyNameParser
import app.p2p.EitherCombiner
import app.p2p.ExchangeRatesLoadedHandler
import sendmoneypresenter.KycLimitErrorMapper
import sendmoneypresenter.KycLimitUpdatedHandler
import app.p2p.LazySupplierAdapter
import app.p2p.SendMoneyLoadHandler
import app.p2p.PredicateAdapter
import app.p2p.PrimaryWalletCurrencyGetter
import app.p2p.PromoCodeStringFunction
import app.p2p.SendMoneyPresenter
import app.p2p.StreamFunctionAdapter
import app.p2p.ThrowableToFailureMapper
import app.p2p.ThrowableToTransactionFailure
import app.p2p2.SendMoneyView
import app.jalnoren.JalnoRenFragment
import app.settings2.AppPreferences
import app.settings2.ViewUtils
import app.wallet.balance.WalletBalanceSource
import java.math.BigDecimal
import java.time.LocalDateTime
import java.time.ZoneId
import java.util.Collections
import java.util.Date
import java.util.Optional
import java.util.stream.Stream

/**
 * Acts both as the presenter's view (SendMoneyView) and as the fragment's callback target
 * (SendMoneyListener), so most overrides just cast presenter to SendMoneyPresenter and forward to
 * it.
 */
class SendMoneyActivity : SendMoneyBaseActivity<BasePresenter>(), SendMoneyView, SendMoneyListener {

    @BindView(R.id.send_money_send_money_toolbar)
    protected lateinit var vP2PToolbar: P2PToolbar

    @BindView(R.id.send_money_fragment_container)
    protected lateinit var vContainer: FrameLayout

    @BindView(R.id.send_money_contact_name_text_view)
    protected lateinit var vContactNameText: ContactNameTextView

    @BindView(R.id.send_money_contact_photo_view)
    protected lateinit var vContactPhoto: ContactPhotoView

    @BindView(R.id.tvPhoneNumber)
    lateinit var tvPhoneNumber: TextView

    @BindView(R.id.brand_logo)
    lateinit var brandLogoView: ImageView

    /**
     * Cache filled by findSendMoneyFragment; request codes 112 and 113 in onActivityResult read it
     * directly without a lookup, so there it may still be null.
     */
    var sendMoneyFragment: SendMoneyFragment? = null

    /**
     * Set only in onHandleIntent; createPresenter and updateBrandLogo read it, and a read before
     * that assignment throws UninitializedPropertyAccessException.
     */
    lateinit var recipient: PhoneContact

    /**
     * Null when the intent carries no transfer extra.
     */
    var transfer: Transaction2? = null

    /**
     * This and the lateinit dependencies below are passed to the presenter's constructor in
     * createPresenter, so each must be assigned before that call.
     */
    lateinit var accountStore: WalletBalanceSource

    lateinit var contactRepository: CurrencyExchangeRepositoryHolder

    lateinit var limitChecker: RepositoryHolder

    lateinit var feeCalculator: CurrencyConverter

    /**
     * Returned as the analytics screen; showSendMoneyFragment sets it, and onBackPressed moves it
     * to whatever fragment the container then shows.
     */
    var hostFragment: AnalyticsFragment? = null
    lateinit var limitPolicy: RepositoryWrapper

    lateinit var currencyLoader: KycSubmitUseCase

    /**
     * Opened in onCreate, its database is closed in onDestroy and written by saveRecentContact in
     * between.
     */
    lateinit var dbHelper: ContactRepository

    override fun getContentLayoutId(): Int {
        return R.layout.activity_send_money_new
    }

    override fun getOpenScreenName(): String {
        return "send_money"
    }

    override fun getAnalyticsScreen(): AnalyticsScreen? {
        return hostFragment
    }

    override fun onHandleIntent(intent: Intent) {
        // The Uri hierarchy adapter lets the contact's photo Uri round-trip; every serializer in
        // this class builds the same Gson so the JSON written by the starters parses here.
        val gson: Gson = GsonBuilder().registerTypeHierarchyAdapter(Uri::class.java, GsonUriTypeHierarchyAdapter()).create()
        // Gson returns null for a null string, so a missing recipient extra ends in the
        // IllegalArgumentException rather than a half-built contact.
        recipient = gson.fromJson(intent.getStringExtra(KEY_RECIPIENT), PhoneContact::class.java)
                ?: throw IllegalArgumentException("SendMoneyActivity requires '" + KEY_RECIPIENT + "' to start")
        // The same null rule makes transfer null when KEY_TRANSFER is absent, which is allowed.
        transfer = gson.fromJson(intent.getStringExtra(KEY_TRANSFER), Transaction2::class.java)
    }

    override fun onPresenterReady() {
        val presenter = presenter as SendMoneyPresenter

        // Each presenter start counts as one initiated transfer; the two properties mark first and
        // last initiation state for the analytics backend.
        AnalyticsLogger.logValue("P2PLimits Transfers Initiated Count", 1.0)
        AnalyticsLogger.logProperty(FirstTimeP2PLimitsTransferInitiatedEvent(), true)
        AnalyticsLogger.logProperty(LastTimeP2PLimitsTransferInitiated(), false)
        AnalyticsLogger.logEvent(P2PLimitsInitiated())
        presenter.logMessage("init send money presenter")
        val currentDetails = presenter.currentDetails
        val disposables = presenter.disposables
        // Wallet currency and rates are loaded only when the presenter has no currentDetails yet.
        if (currentDetails == null) {
            // Rate errors are turned into a value by ThrowableToFailureMapper, so
            // ExchangeRatesLoadedHandler gets failures as data; IgnoreErrorConsumer swallows
            // anything still reaching onError.
            val ratesDisposable = OnErrorReturnObservable(
                    presenter.exchangeRatesUseCase.repository.observeRates(false).observeOn(UiSchedulers.mainThread()),
                    RxAdapters.ErrorReturnFunction(ThrowableToFailureMapper)
            ).subscribe(ExchangeRatesLoadedHandler(presenter)::invoke, IgnoreErrorConsumer.INSTANCE)
            disposables.add(ratesDisposable)
            val recipient1 = presenter.recipient
            val primaryBrand = recipient1.primaryBrand
            // A one-element stream of the primary brand, or an empty one when the contact has
            // none.
            val brandStream = (if (primaryBrand != null) Stream.of(primaryBrand) else null)
                    ?: Stream.empty()

            val filteredBrands = brandStream.filter(PredicateAdapter(BrandNonNullPredicate as (Any?) -> Boolean, 0))
            val walletsFunction = BrandFilteredStreamFunction(presenter)
            val walletStream = filteredBrands.flatMap(StreamFunctionAdapter(walletsFunction as (Any?) -> Stream<*>, 0))
            // Takes the first wallet matching the brand; when the stream is empty the
            // presenter-backed lazy supplier provides the fallback.
            val wallet = walletStream.findFirst()
                    .orElseGet(LazySupplierAdapter(presenter, 0))
            // Wallet, then currency name, then parsed Currency2: a null at any step leaves
            // walletCurrency null instead of throwing.
            val optionalWallet = Optional.ofNullable(wallet)
            val currencyName = optionalWallet.map(PromoCodeStringFunction(PrimaryWalletCurrencyGetter as (Any?) -> String, 0))
            val walletCurrency = currencyName.map(IntentMapper(CurrencyNameParser as (Any?) -> Any?, 1))
            val primaryWalletCurrency = walletCurrency.orElse(null) as Currency2?
            presenter.walletCurrency = primaryWalletCurrency
            presenter.logMessage("primary wallet currency = " + primaryWalletCurrency)
        }
        // currentMoney must be set by now; the !! throws NullPointerException otherwise.
        val currency = presenter.currentMoney!!.currency
        val kycUseCase = presenter.kycLimitsUseCase
        val kycProfile = kycUseCase.repository.observeKycLimits(false, false).toObservable()
        val limitMapper = RxAdapters.MapFunction(KycLimitByCurrencyMapper(currency))
        // combineLatest emits only once both the KYC limit for this currency and the balances have
        // produced a value, then again whenever either updates, merging the pair with
        // EitherCombiner.
        val limits = Observable.combineLatest(
                MapObservable(kycProfile, limitMapper),
                presenter.walletBalanceSource.fetchBalances(false).toObservable(),
                BiFunctionAdapter(EitherCombiner, 2)
        )
        // Errors are mapped to a value by ThrowableToTransactionFailure, so SendMoneyLoadHandler
        // sees failures as ordinary results.
        val disposable = OnErrorReturnObservable(
                limits.observeOn(UiSchedulers.mainThread()),
                RxAdapters.ErrorReturnFunction(ThrowableToTransactionFailure)
        ).subscribe(SendMoneyLoadHandler(presenter)::invoke, IgnoreErrorConsumer.INSTANCE)
        // Kept with the presenter's other subscriptions in the same disposables container.
        disposables.add(disposable)
    }

    override fun onViewsBound() {
        // The P2pCallback wraps this activity so toolbar actions call back into it.
        vP2PToolbar.setClickListeners(this, P2pCallback(this))
    }

    override fun createPresenter(): BasePresenter {
        val galnoBex = GalnoBex.instance
        // Takes the wallet manager and SDK launcher from the application singleton; recipient and
        // transfer come from onHandleIntent.
        return SendMoneyPresenter(this, recipient, transfer, AppPreferences(), galnoBex.walletManager, galnoBex.sdkLauncher, accountStore, contactRepository, limitChecker, limitPolicy, feeCalculator, currencyLoader)
    }

    /**
     * The fee is not drawn here; the amount goes to the presenter, which recalculates from it.
     */
    override fun showFee(amount: Double?) {
        (presenter as SendMoneyPresenter).onAmountTextChanged(amount)
    }

    fun showContact(phoneContact: PhoneContact) {
        vContactPhoto.bindContact(Glide.with(this), phoneContact)

        vContactNameText.setText(phoneContact.displayName)
        // Formats the parsed number in international form, for example with a leading plus and
        // country code.
        val format = PhoneNumberUtil.getInstance().format(phoneContact.phoneNumber, PhoneNumberUtil.PhoneNumberFormat.INTERNATIONAL)
        // A contact whose id is "dms" gets no number shown; its text view is hidden.
        if (phoneContact.id != "dms") {
            tvPhoneNumber.setText(format)
        } else {
            tvPhoneNumber.setVisibility(View.GONE)
        }
        // Brand logo depends on the activity's recipient field, not on the contact passed in.
        updateBrandLogo()
    }

    /**
     * Exposed as a plain Java field and read back through isActive.
     */
    @JvmField
    var active = false

    override fun setActive(active: Boolean) {
        this.active = active
    }

    override val isActive: Boolean get() {
        return active
    }

    /**
     * A transfer counts as abandoned whenever cleanup runs before the presenter marks it finished;
     * the active request is attached to the event.
     */
    public override fun onStopCleanup() {
        val presenter = presenter as SendMoneyPresenter
        if (!presenter.transferFinished) {
            AnalyticsLogger.logValue("P2PLimits Transfer Abandoned Count", 1.0)
            AnalyticsLogger.logProperty(FirstTimeP2PLimitsTransferAbandonedEvent(), true)
            AnalyticsLogger.logProperty(LastTimeP2pLimitsTransferAbandonedProperty(), false)
            AnalyticsLogger.logEvent(P2PLimitsTransferAbandoned(presenter.activeRequest))
        }
    }

    /**
     * Entry point for the fragment's send request: validate description, track, build
     * TransferDetails, then ask for a PIN.
     */
    override fun setListener(request: SendMoneyFragment.SendRequest) {
        val presenter = presenter as SendMoneyPresenter
        val amount = request.amount
        presenter.logMessage("send money")
        AnalyticsLogger.logEvent(P2PLimitsTransferStarted())
        val description = request.description
        val currencyList = presenter.currencyList
        // A description is required only above a threshold: over 100 for BGN, over 50 for any
        // other currency. For example 100 BGN with no text passes, 100.01 BGN or 60 EUR does not.
        if (description.isBlank()) {
            // selectedIndex must be a valid position in currencyList, or this throws
            // IndexOutOfBoundsException.
            val currency = currencyList[presenter.selectedIndex]
            val bgn = Currency2.BGN
            if (currency == bgn && amount.compareTo(BigDecimal.valueOf(100L)) > 0 || currency != bgn && amount.compareTo(BigDecimal.valueOf(50L)) > 0) {
                presenter.logMessage("missing description")
                val view = presenter.view
                if (view != null) {
                    (view as SendMoneyActivity).showMissingDescriptionError(true)
                }
                // Returning here skips analytics, the stored transfer and the authorization
                // dialog.
                return
            }
        }
        val builder = EventBuilder()
        builder.name = "send_money"
        // Records whether the send came from the keyboard action or the button.
        builder.put("using", if (request.confirmed) "ime_action" else "button")
        val event = builder.build()
        presenter.analytics.track(event)
        val money = MoneyFactory.of(amount, currencyList[presenter.selectedIndex])
        val recipient1 = presenter.recipient
        val brand = recipient1.primaryBrand
        // With no primary brand, or a brand whose provider is null, the transfer falls back to a
        // fixed default provider.
        val paymentProvider: PaymentProvider? = if (brand != null) brand.brand else null
        val p2PSendTransaction = TransferDetails(recipient1.toContact(), money, description, paymentProvider
                ?: PaymentProvider.VIVACOM)
        // Stored on the presenter before the dialog opens, so the pending transfer is already in
        // place when the PIN is entered.
        presenter.lastTransactionResult = p2PSendTransaction
        val view = presenter.view
        if (view != null) {
            (view as SendMoneyActivity).authorizeAction()
        }
    }

    /**
     * Returns false while no presenter exists; a null currency is validated as an empty string.
     */
    override fun isValidAmount(bigDecimal: BigDecimal, uiCurrency: String?): Boolean {
        val basePresenter = presenter
        return basePresenter != null && (basePresenter as SendMoneyPresenter).validateAmount(bigDecimal, uiCurrency ?: "")
    }

    // The host fragment's progress view shows loading while the PIN dialog is up; cancelling shows its content again.
    fun showProgress() {
        (hostFragment as? PaymentBaseFragment<*>)?.progressView?.setLoading(R.string.payment_loading_message)
    }

    // Shows the PIN authorization dialog unless one is already attached under the same tag.
    fun authorizeAction() {
        // Runs before the duplicate check, so progress is shown even when a dialog with this tag
        // is already attached.
        showProgress()
        val successAction = AuthorizationSuccessAction(this, 0)
        val activityCallback = ActivityCallback(this, 1)
        val cancelledAction = AuthorizationCancelledAction(this, 0)
        AppLogger.getInstance().log("authorize action called from activity")
        val fragmentManager = supportFragmentManager

        AppLogger.getInstance().log("authorize action")
        // The dialog class's simple name is the tag used to detect an already open dialog.
        val tag = BaseAuthorizationDialogFragment::class.java.simpleName
        if (fragmentManager.findFragmentByTag(tag) == null) {
            // A new lifecycle observer is registered for every dialog that is created.
            lifecycle.addObserver(AuthorizeActionObserver(fragmentManager, tag))
            val dialog = BaseAuthorizationDialogFragment()
            dialog.setStyle(0, R.style.Theme_Phyre_DialogFragment_Auth)
            // Dismissal runs the cancelled action; an entered PIN is passed on to the success
            // action.
            dialog.onDismissed = FunctionAdapter(cancelledAction, 1)
            dialog.onPinEntered = { successAction(it) }
            CallbackAdapter(activityCallback)
            dialog.show(fragmentManager, tag)
        }
    }

    /**
     * The fragment is cached after the first successful lookup and never searched again. If
     * several match, the last one in the list wins. The result is null while none is attached.
     * A cached form that a second load replaced (both loads came before the first form was added)
     * is looked up again.
     */
    fun findSendMoneyFragment(): SendMoneyFragment? {
        // Rescans when nothing is cached or the cached fragment is no longer added.
        if (sendMoneyFragment?.isAdded != true) {
            for (fragment in supportFragmentManager.fragments) {
                if (fragment is SendMoneyFragment) {
                    sendMoneyFragment = fragment
                }
            }
        }
        return sendMoneyFragment
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        super.onActivityResult(requestCode, resultCode, intent)
        val presenter = presenter as SendMoneyPresenter
        presenter.logMessage("onActivityResult: requestCode=$requestCode, resultCode=$resultCode")
        when (requestCode) {
            // Both codes refresh the send button through the cached field, which does nothing when
            // it is null.
            112, 113 -> {
                val view = presenter.view
                if (view != null) {
                    (view as SendMoneyActivity).sendMoneyFragment?.updateSendButton()
                }
                // Only on RESULT_OK is the KYC profile fetched again and the
                // limits reapplied.
                if (resultCode == Activity.RESULT_OK) {
                    val currency = presenter.currentMoney!!.currency
                    val kycUseCase = presenter.kycLimitsUseCase
                    // Flags differ from the first load in onPresenterReady; errors go through
                    // KycLimitErrorMapper so KycLimitUpdatedHandler receives them as values.
                    val kycProfile = kycUseCase.repository.observeKycLimits(true, true).toObservable()
                    val limitMapper = RxAdapters.MapFunction(KycLimitByCurrencyMapper(currency))
                    val disposable = OnErrorReturnObservable(
                            MapObservable(kycProfile, limitMapper).observeOn(UiSchedulers.mainThread()),
                            RxAdapters.ErrorReturnFunction(KycLimitErrorMapper.INSTANCE)
                    ).subscribe(KycLimitUpdatedHandler(presenter)::invoke, IgnoreErrorConsumer.INSTANCE)
                    presenter.disposables.add(disposable)
                }
            }
            // Unlike 112 and 113, this code refreshes only on RESULT_OK and goes through the
            // fragment lookup. Any other request code is ignored.
            114 -> {
                if (resultCode == Activity.RESULT_OK) {
                    presenter.view?.let {
                        (it as SendMoneyActivity).findSendMoneyFragment()?.updateSendButton()
                    }
                }
            }
        }
    }

    override fun onBackPressed() {

        // After the back stack pops, hostFragment follows the container's fragment only if it is
        // an AnalyticsFragment; otherwise the old value stays.
        super.onBackPressed()
        val fragment = supportFragmentManager.findFragmentById(R.id.send_money_fragment_container)
        if (fragment is AnalyticsFragment) {
            hostFragment = fragment
        }
    }

    fun openTransactionDetails(recipient: PhoneContact, transfer: Transaction2, verification: VerificationType2?) {
        // KYC_L1 keeps this screen open and shows the KYC level 1 limit state. Every other value, including null,
        // finishes it and opens transaction details.
        if (verification == VerificationType2.KYC_L1) {
            configureState { ActivityRunnable(this, 1)(it) }
        } else {
            // finish does not stop this method; the details screen is still built and started
            // below.
            finish()
            val builder = P2PSendTransaction()
            val displayName = recipient.displayName
            val internationalPhoneNumber = recipient.e164Number
            builder.recipientName = displayName
            val primaryBrand = recipient.primaryBrand
            // The recipient's provider is null when the contact has no primary brand.
            builder.recipient = P2PSendTransaction.Recipient(internationalPhoneNumber, displayName, if (primaryBrand != null) primaryBrand.brand else null)
            builder.contactInfo = Contact(recipient.id, displayName
                    ?: " ", internationalPhoneNumber, recipient.photoUri, verification == null)
            builder.amount = transfer.amount
            val key = transfer.transactionKey
            builder.key = key
            // A null description becomes "transfer"; for a number +100 the full description reads
            // "Sent to +100,transfer".
            val description = transfer.description ?: "transfer"
            builder.descriptionDetails = description
            builder.description = "Sent to " + internationalPhoneNumber + "," + description
            builder.operationType = TransactionOperationType2.DEBIT
            // KYC maps to USER_NOT_VERIFIED and SERVICE to SERVICE_LIMIT; null and every other
            // value map to MISSING_USER.
            val statusReason = when (verification) {
                VerificationType2.KYC -> TransactionStatusReason2.USER_NOT_VERIFIED
                VerificationType2.SERVICE -> TransactionStatusReason2.SERVICE_LIMIT
                else -> TransactionStatusReason2.MISSING_USER
            }
            builder.statusReason = statusReason
            builder.status = transfer.status
            // Fixed id; fee is zero and the timestamp is the current time.
            builder.id = "dummy-id"
            builder.timestamp = Date()
            builder.fixedFee = BigDecimal.ZERO
            builder.type = TransactionType2.P2P_TRANSFER
            val transactionDetailsIntent = Intent(this, TransactionDetailsActivity::class.java)
            // Only the transaction key and the timestamp, converted with the device's time zone,
            // reach the details screen; the rest of the builder is not passed.
            transactionDetailsIntent.putExtra("key-extra-input", TransactionDetailsActivity.Input.TransactionKey(builder.key, false,
                    LocalDateTime.ofInstant(builder.timestamp.toInstant(), ZoneId.systemDefault())))
            startActivity(transactionDetailsIntent)
        }
    }

    fun showFragmentProgress(hasError: Boolean) {
        // Throws NullPointerException if no SendMoneyFragment is attached.
        findSendMoneyFragment()!!.setErrorState(hasError)
    }

    fun showError(mPSDKError: MPSDKError) {
        // OFFLINE_ERROR shows the connectivity message; every other error shows the general one.
        configureState(DaldaLixInitializer(this, if (mPSDKError == MPSDKError.OFFLINE_ERROR) R.string.connectivity_problems_error else R.string.general_error))
    }

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        dbHelper = ContactRepository(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        dbHelper.database.close()
    }

    override fun showStep(position: Int) {
        (presenter as SendMoneyPresenter).onCurrencySelected(position)
    }

    override fun showConfirmation(money: Money, currency: Currency2) {
        val presenter = presenter as SendMoneyPresenter
        // Each confirmation starts a new rate subscription; CurrencyConversionHandler receives the
        // money and target currency, and errors arrive as values via ConversionErrorMapper.
        val disposable = OnErrorReturnObservable(
                presenter.exchangeRatesUseCase.repository.observeRates(false).observeOn(UiSchedulers.mainThread()),
                RxAdapters.ErrorReturnFunction(ConversionErrorMapper.INSTANCE)
        ).subscribe(CurrencyConversionHandler(presenter, money, currency)::invoke, IgnoreErrorConsumer.INSTANCE)
        val disposables = presenter.disposables
        disposables.add(disposable)
    }

    /**
     * Reuses an attached fragment by updating its fields and spinner; only when none exists is a
     * new one created with arguments.
     */
    fun showSendMoneyFragment(contact: PhoneContact, list: ArrayList<Currency2>, position: Int, minimumAmount: Double) {
        vP2PToolbar.resetToolbar()
        vContainer.background = null
        (vContainer.layoutParams as ViewGroup.MarginLayoutParams).topMargin = ViewUtils.dpToPx(8, this).toInt()
        val findSendMoneyFragment = findSendMoneyFragment()
        if (findSendMoneyFragment != null) {
            findSendMoneyFragment.recipient = contact
            findSendMoneyFragment.walletCurrencies = list
            findSendMoneyFragment.currencyPosition = position
            findSendMoneyFragment.setupCurrencySpinner()
            return
        }
        val bundle = Bundle()
        val gson: Gson = GsonBuilder().registerTypeHierarchyAdapter(Uri::class.java, GsonUriTypeHierarchyAdapter()).create()
        bundle.putString(KEY_RECIPIENT, gson.toJson(contact))
        bundle.putString(KEY_WALLET_CURRENCY, gson.toJson(list))
        bundle.putDouble(KEY_MINIMUM, minimumAmount)
        bundle.putInt("currencyPos", position)
        // The amount passed by startWithAmount; null when the activity was opened another way.
        val serializableExtra = intent.getSerializableExtra(
                "extra_initial_amount") as Money?
        bundle.putSerializable("initial_amount", serializableExtra)
        val sendMoneyFragment = SendMoneyFragment()
        sendMoneyFragment.setArguments(bundle)
        val beginTransaction = supportFragmentManager.beginTransaction()
        // commit is asynchronous, so the fragment is not yet attached when hostFragment is set
        // below.
        beginTransaction.replace(R.id.send_money_fragment_container, sendMoneyFragment, null)
        beginTransaction.commit()
        hostFragment = sendMoneyFragment
    }

    override fun showLimit(amount: Double) {
        val p2PSendTransaction = presenter as SendMoneyPresenter
        // The amount is not used; the presenter is only told a value below the minimum was
        // entered.
        p2PSendTransaction.onBelowMinimumEntered()
    }

    /**
     * Same as showContact except the photo view's bindContactName is used.
     */
    fun bindContact(contact: PhoneContact) {
        vContactPhoto.bindContactName(Glide.with(this), contact)
        vContactNameText.setText(contact.displayName)
        val format = PhoneNumberUtil.getInstance().format(contact.phoneNumber, PhoneNumberUtil.PhoneNumberFormat.INTERNATIONAL)
        if (contact.id != "dms") {
            tvPhoneNumber.setText(format)
        } else {
            tvPhoneNumber.visibility = View.GONE
        }
        updateBrandLogo()
    }

    fun updateBrandLogo() {
        // Assumes a contact with brands always has a primary brand; otherwise the !! throws.
        if (recipient.hasBrands()) {
            val brand = recipient.primaryBrand!!.brand
            if (brand != null) {
                // Providers without a mapped drawable leave the image view unchanged.
                when (brand) {
                    PaymentProvider.PHYRE -> brandLogoView.setImageResource(R.drawable.ic_phyre_logomark)
                    PaymentProvider.VIVACOM -> brandLogoView.setImageResource(R.drawable.ic_vivacom_logomark)
                    PaymentProvider.A1 -> brandLogoView.setImageResource(R.drawable.ic_a1_logomark)
                    PaymentProvider.BACB -> brandLogoView.setImageResource(R.drawable.ic_bacb_logomark)
                    else -> {
                    }
                }
            }
        } else {
            brandLogoView.visibility = View.GONE
        }
    }

    fun showMissingDescriptionError(show: Boolean) {
        if (show) {
            // The error text is shown when show is true and cleared with null otherwise; either
            // branch throws if no fragment is attached.
            findSendMoneyFragment()!!.setDescriptionError(this.getString(R.string.bank_transfer_error_description_missing), true)
        } else {
            findSendMoneyFragment()!!.setDescriptionError(null, false)
        }
    }

    fun saveRecentContact(contactModel: PhoneContact) {
        val repository = dbHelper
        val writableDatabase = repository.database
        try {
            val phoneForDB = contactModel.e164Number
            // Branded contacts are keyed by number plus "_" plus the brand's string form, so one
            // number can hold one row per brand.
            val valueOf = if (contactModel.primaryBrand != null) contactModel.e164Number + "_" + contactModel.primaryBrand else phoneForDB
            writableDatabase.beginTransaction()
            val contentValues = ContentValues()
            contentValues.put("contact_id", valueOf)
            contentValues.put("display_name", contactModel.displayName)
            contentValues.put("phone_number", contactModel.e164Number)
            if (contactModel.primaryBrand != null) {
                contentValues.put("brands", ContactModel.Brand.toString(ArrayList(Collections.singletonList(contactModel.primaryBrand))))
            }
            contentValues.put("contacted_at", Date().time)
            contentValues.put("photo_uri", repository.gson.toJson(contactModel.photoUri))
            // replace inserts or overwrites a row with the same key, so a repeat contact updates
            // its time instead of duplicating.
            writableDatabase.replace("recent_contacts", null, contentValues)
            // Reached only when no exception was thrown; endTransaction then commits, otherwise it
            // rolls back.
            writableDatabase.setTransactionSuccessful()
        } catch (e: Exception) {
            // Failures are logged and swallowed; the caller is not told the save failed.
            AppLogger.getInstance().recordException(e)
        } finally {
            writableDatabase.endTransaction()
        }
    }

    companion object {
        /**
         * Request code used by startWithAmount.
         */
        const val DEFAULT_REQUEST_CODE = 0
        private val KEY_RECIPIENT = "recipient_contact_extra"
        private val KEY_TRANSFER = "send_money_transfer_extra"
        private val KEY_WALLET_CURRENCY = "wallet_currency_extra"
        private val KEY_MINIMUM = "minimumAmount"

        @JvmStatic
        fun startFromFragment(fragment: JalnoRenFragment, contactModel: PhoneContact) {
            val sendMoneyActivity = fragment.context
            val intent = Intent(sendMoneyActivity, SendMoneyActivity::class.java)
            val gson: Gson = GsonBuilder().registerTypeHierarchyAdapter(Uri::class.java, GsonUriTypeHierarchyAdapter()).create()
            intent.putExtra(KEY_RECIPIENT, gson.toJson(contactModel))
            fragment.startActivityForResult(intent, 1)
        }

        /** Opens send money for a contact picked in the contact picker, as [startFromFragment] does. */
        @JvmStatic
        fun openWithContact(fragment: androidx.fragment.app.Fragment, contactModel: PhoneContact) {
            val intent = Intent(fragment.context, SendMoneyActivity::class.java)
            val gson: Gson = GsonBuilder().registerTypeHierarchyAdapter(Uri::class.java, GsonUriTypeHierarchyAdapter()).create()
            intent.putExtra(KEY_RECIPIENT, gson.toJson(contactModel))
            fragment.startActivityForResult(intent, 1)
        }


        @JvmStatic
        fun startWithAmount(activity: Activity, phoneContact: PhoneContact, money: Money) {
            val intent = Intent(activity, SendMoneyActivity::class.java)
            val gson: Gson = GsonBuilder().registerTypeHierarchyAdapter(Uri::class.java, GsonUriTypeHierarchyAdapter()).create()
            intent.putExtra(KEY_RECIPIENT, gson.toJson(phoneContact))
            intent.putExtra("extra_initial_amount", money)
            activity.startActivityForResult(intent, DEFAULT_REQUEST_CODE)
        }
    }
}
