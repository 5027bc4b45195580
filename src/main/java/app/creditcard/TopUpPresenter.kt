/*
 * Drives a card top-up screen: it holds the entered amount, the selected balance and card,
 * validates the amount, starts the top-up through the card module and reports outcomes to the
 * attached view and to analytics. The constructor wires amountInput and cardSubject into debounced
 * Rx streams that request fees through TopUpLoader and publish them with CardSelectionPublisher,
 * plus a second stream that feeds ReloadTriggerHandler. A top-up ends either in a TopUpListener
 * callback or, on the 3-D Secure path, later in on3DSecureResult, which arrives through EventBus.
 * Successful outcomes call reloadBalance. Subscriptions go into disposables, and onDestroy
 * unregisters from EventBus and clears them.
 */
package app.creditcard

import ak0.a_2
import analytics.events.AnalyticsLogger
import analytics.FirstTimeKycLimitExceeded
import analytics.events.FirstTimeRemovePaymentCardFinished
import analytics.events.FirstTimeTopUpFinished
import analytics.events.FirstTimeTopUpStartedProperty
import analytics.events.KycLimitExceededEvent
import analytics.events.LastTimeKycLimitExceeded
import analytics.LastTimeRemovePaymentCardFinished
import analytics.events.LastTimeTopUpFinishedEvent
import analytics.events.LastTimeTopUpStartedEvent
import analytics.RemovePaymentCardFinishedEvent
import analytics.RemovePaymentCardResult
import analytics.events.TopUpFinishedEvent
import analytics.events.TopUpStartedEvent
import analytics.events.TopUpStatus
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.balance.BalanceResponseMapper
import app.money.Currency2
import app.core.mvp.BasePresenter
import app.ixrovio.ShouldShowIxroVioPrompt
import app.ixrovio.IxroVioPromptGate
import app.home.view.MessageView
import app.observer.FunctionObserver
import app.observer.ResumeCallback
import app.pricing.PricingHolder
import app.resource.flow.doOnResourceError
import app.resource.flow.doOnResourceSuccess
import app.resource.flow.mapResource
import app.settings2.AppPreferences
import app.settings2.EventTracker
import app.userdata.CardLogoProvider
import app.wallet.PaymentModuleFactory
import app.wallet.balance.WalletBalanceSource
import app.wallet.flow.SupportChatRepository
import appconfiguration2.GetSupportedCurrenciesUseCase
import appconfiguration2.SupportedCurrenciesMapper
import ck0.b_2
import com.galnobex.R
import com.galnobex.domain.money.Money
import com.galnobex.kyc.data.network.contract.KYCStatus
import com.galnobex.mpsdk.api.io.MPSDKError
import com.galnobex.mpsdk.api.io.SavedCreditCard
import com.galnobex.mpsdk.api.io.TopUpListener
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.BackpressureStrategy
import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.functions.BiFunction
import java.math.BigDecimal
import java.util.concurrent.TimeUnit
import kyc2.KycInfoUseCase
import money.MoneyAmount
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import payment.cards.PaymentCardSync
import util.BigDecimals
import verification2.ThreeDSecureResult

/**
 * hideEmptyMessage is read only in init; when it is false and no cached cards exist, the screen
 * starts with the KYC prompt.
 */
class TopUpPresenter(
    view: TopUpView,
    val serviceLocator: PaymentModuleFactory,
    val moneyProvider: AppPreferences,
    val cardTokenStore: MessageView,
    hideEmptyMessage: Boolean,
    val analytics: CardLogoProvider,
    val cardPaymentProvider: PricingHolder,
    money: Money?,
    val navigator: IxroVioPromptGate,
    val hideEmptyState: Boolean,
    val userSettings: WalletBalanceSource,
    val appConfig: KycInfoUseCase,
    val preferences: SupportChatRepository,
    getSupportedCurrencies: GetSupportedCurrenciesUseCase
) : BasePresenter<TopUpView>(view) {
    /**
     * Set when the card module asks for 3-D Secure; the final result then arrives in
     * on3DSecureResult.
     */
    var threeDSecureStarted = false
    /**
     * Set by every TopUpListener callback except onTopUpWith3DSecure, and by on3DSecureResult.
     */
    var topUpFinished = false
    var topUpInProgress: Boolean = false
    /**
     * When true, updateCards skips the stored-label lookup and shows the list from position 0
     * without calling showTab.
     */
    var useFirstCard: Boolean = false
    /**
     * balances and balanceList are both indexed by selectedIndex: selectBalance reads balances,
     * while topUp, validation and analytics read balanceList and throw if it has no entry at that
     * index.
     */
    var balances: List<Money>? = null
    var selectedIndex = 0
    var selectedCard: SavedCreditCard? = null

    val disposables = CompositeDisposable()

    /**
     * Starts at 10; amounts below it fail validateAmount, and init raises smaller nonzero default
     * amounts to it.
     */
    var minimumAmount = BigDecimal.valueOf(10L)

    /**
     * Cleared the first time the empty message is shown, so updateCards shows it at most once.
     */
    var emptyStateShown = true

    var balanceList: MutableList<Currency2>? = ArrayList()
    /**
     * Read by TopUpLoader for the fee currency; selectBalance writes it back to moneyProvider when
     * the currency changes.
     */
    var selectedMoney: Money? = moneyProvider.selectedCurrency

    /**
     * Each card pushed here is debounced and combined with the latest valid amount in init to
     * request fees.
     */
    val cardSubject = a_2<SavedCreditCard>()

    /**
     * Each ...Data field is the writable side, and the LiveData declared after it exposes the same
     * object read-only.
     */
    val canTopUpData = MutableLiveData<Boolean>()

    val canTopUp: LiveData<Boolean> = canTopUpData

    val amountValidData = MutableLiveData<Boolean>()

    val amountValid: LiveData<Boolean> = amountValidData

    val amountInvalidData = MutableLiveData<Boolean>()

    val amountInvalid: LiveData<Boolean> = amountInvalidData

    /**
     * Written by CardSelectionPublisher with each result of the fee stream built in init.
     */
    val cardSelectionData = MutableLiveData<MoneyAmount>()

    val cardSelection: LiveData<MoneyAmount> = cardSelectionData

    /**
     * Holds the amount as typed; both debounced streams in init observe it, and validation and
     * top-up parse it with BigDecimals.parse.
     */
    val amountInput = MutableLiveData<String>()

    /**
     * Starts as NOT_VERIFIED, so until it changes validateAmount returns ERROR_LOAD_LIMIT for
     * every positive amount at or above the minimum.
     */
    var kycStatus = KYCStatus.NOT_VERIFIED

    /**
     * Set in init when no cached cards exist; it suppresses the empty message in updateCards.
     */
    var kycRequired: Boolean = false

    /**
     * Picks which card to show first and passes the list to the view. Example: tokens A, B, C with
     * stored label B give index 1, so showTab(1) and showItems(1, items); with useFirstCard set,
     * showItems(0, items) runs and showTab is not called.
     */
    fun updateCards(items: List<SavedCreditCard>) {
        val i: Int
        if (!useFirstCard) {
            val label = cardTokenStore.getLabel()
            var index = 0
            // Preselect the card whose token was stored last; fall back to the first card
            if (!label.isNullOrEmpty()) {
                for ((position, card) in items.withIndex()) {
                    if (card.cardToken == label) {
                        index = position
                        break
                    }
                }
            }
            val view = getAttachedView()
            if (view != null) {
                view.showTab(index)
            }
            i = index
        } else {
            i = 0
        }
        if (useFirstCard) {
            val view3 = getAttachedView()
            if (view3 != null) {
                view3.showItems(0, items)
            }
        } else {
            val view4 = getAttachedView()
            if (view4 != null) {
                view4.showItems(i, items)
            }
        }
        // All four conditions are needed, and emptyStateShown is cleared before showing, so a
        // later empty list does not show the message again.
        if (!this.hideEmptyState && !this.kycRequired && this.emptyStateShown && items.isEmpty()) {
            this.emptyStateShown = false
            val view5 = getAttachedView()
            if (view5 != null) {
                view5.showEmptyMessage()
            }
        }
    }

    /**
     * Each removal adds 1 to the running count; the first-time property is logged with true and
     * the last-time one with false, the same pattern the top-up and KYC events use.
     */
    fun trackCardRemoved(result: RemovePaymentCardResult) {
        AnalyticsLogger.logValue(
            "Remove Payment Card Finished Count",
            java.lang.Double.valueOf(1.0)
        )
        AnalyticsLogger.logPropertyAll(FirstTimeRemovePaymentCardFinished(), true)
        AnalyticsLogger.logPropertyAll(LastTimeRemovePaymentCardFinished(), false)
        AnalyticsLogger.logEvent(RemovePaymentCardFinishedEvent(result))
    }

    /**
     * When balances is set, index must be in range or list[index] throws. selectedMoney changes
     * only when the currency differs; if balances is null, money is null, so a previously set
     * currency is replaced by null while the title stays as it was.
     */
    fun selectBalance(index: Int) {
        var money: Money? = null
        this.selectedIndex = index
        val list = this.balances
        if (list != null) {
            money = list[index]
        }
        val previousMoney = this.selectedMoney
        if (previousMoney?.currency != money?.currency) {
            this.selectedMoney = money
            this.moneyProvider.selectedCurrency = this.selectedMoney
        }
        if (money != null) {
            val view = getAttachedView()
            view?.showTitle(money.value.toString())
        }
    }

    /**
     * Validates first, then logs the start events. Example: 499.99 starts the top-up at once,
     * while 500 goes to showDetail with the selected currency unless ignoreAmountConfirmation is
     * true.
     */
    fun topUp(ignoreAmountConfirmation: Boolean) {
        if (validateTopUp()) {
            topUpInProgress = true

            AnalyticsLogger.logValue(
                "Top Ups Started Count",
                java.lang.Double.valueOf(1.0)
            )
            AnalyticsLogger.logPropertyAll(FirstTimeTopUpStartedProperty(), true)
            AnalyticsLogger.logPropertyAll(LastTimeTopUpStartedEvent(), false)
            AnalyticsLogger.logEvent(TopUpStartedEvent())
            val selectedCard = this.selectedCard
            // The start events above are already logged when this returns early for a missing card
            // or amount text.
            val cardToken = selectedCard?.cardToken ?: return
            val value = amountInput.value ?: return
            BigDecimals.parse(value)?.let { amount ->
                // Large amounts need an explicit confirmation before the top-up starts
                if (amount < CONFIRMATION_THRESHOLD || ignoreAmountConfirmation) {
                    // Both flags drop to false so observers of canTopUp and amountValid see false
                    // while the request runs.
                    canTopUpData.value = false
                    amountValidData.value = false
                    getAttachedView()?.showMessage(R.string.top_up_loading_message)
                    getAttachedView()?.showEmptyState()
                    cardTokenStore.showError(cardToken)
                    EventTracker.track("top_up")
                    // balanceList must hold an entry at selectedIndex, or get or the !! throws
                    // before the request starts.
                    serviceLocator.cardModule.topUpWithCard(
                        cardToken,
                        amount,
                        balanceList?.get(selectedIndex)!!,
                        object : TopUpListener {
                            override fun onError(mpsdkError: MPSDKError) {
                                topUpFinished = true
                                trackTopUpResult(TopUpStatus.ERROR, amount)
                                EventTracker.track("top_up_error")
                                getAttachedView()?.onRefresh()
                            }

                            override fun onExceededServiceLimit() {
                                topUpFinished = true
                                trackTopUpResult(TopUpStatus.EXCEEDED_SERVICE_LIMIT, amount)
                                EventTracker.track("top_up_gps_limit")
                                getAttachedView()?.showGpsLimitError()
                            }

                            // This outcome records no analytics and only hides the retry option.
                            override fun onKycL1LimitReached() {
                                topUpFinished = true
                                getAttachedView()?.hideRetry()
                            }

                            override fun onTopUp() {
                                topUpFinished = true
                                trackTopUpResult(TopUpStatus.SUCCESS, amount)
                                EventTracker.track("top_up_success")
                                reloadBalance()
                            }

                            // No finished flag is set here: the HTML goes to showMessage and the
                            // outcome is handled later by on3DSecureResult.
                            override fun onTopUpWith3DSecure(html: String) {
                                threeDSecureStarted = true
                                EventTracker.track("top_up_3d_secure")
                                getAttachedView()?.showMessage(html)
                            }
                        })
                } else {
                    val view = getAttachedView()
                    if (view != null) {
                        selectedMoney?.currency?.let { view.showDetail(it) }
                    }
                }
            }
        }
    }

    /**
     * Returns true only for a SUCCESS amount with a selected card, and publishes that to canTopUp.
     * When the text parses, it also updates amountValid and amountInvalid and reacts per result:
     * the minimum amount for ERROR_MINIMUM_AMOUNT, the entered amount with kycStatus for
     * ERROR_LOAD_LIMIT, navigateBack for SUCCESS. Unparseable text leaves those two flags
     * unchanged.
     */
    fun validateTopUp(): Boolean {
        val validation = validateAmount(amountInput.value)
        val amountValue = amountInput.value?.let { BigDecimals.parse(it) }
        if (amountValue != null) {
            when (validation) {
                ValidationResult.ERROR_MINIMUM_AMOUNT -> {
                    val view = getAttachedView()
                    if (view != null) {
                        view.showPoints(
                            Money.create(
                                minimumAmount,
                                balanceList?.get(selectedIndex)!!
                            )!!
                        )
                    }
                }
                ValidationResult.ERROR_LOAD_LIMIT -> {
                    AnalyticsLogger.logValue(
                        "KYC Limit Exceeded Count",
                        java.lang.Double.valueOf(1.0)
                    )
                    AnalyticsLogger.logPropertyAll(FirstTimeKycLimitExceeded(), true)
                    AnalyticsLogger.logPropertyAll(LastTimeKycLimitExceeded(), false)
                    AnalyticsLogger.logEvent(KycLimitExceededEvent())

                    val view = getAttachedView()
                    if (view != null) {
                        view.showBalance(
                            Money.create(
                                amountValue,
                                balanceList?.get(selectedIndex)!!
                            )!!, kycStatus
                        )
                    }
                }
                ValidationResult.SUCCESS -> getAttachedView()?.navigateBack()
                else -> {
                }
            }
            val isValid = validation.isValid
            amountValidData.value = isValid
            amountInvalidData.value = !isValid
        }

        val isValid = validation.isValid && this.selectedCard != null
        canTopUpData.value = isValid
        return isValid
    }

    /**
     * Checks run in order, so the minimum wins over the KYC rule. With minimumAmount 10: "5" gives
     * ERROR_MINIMUM_AMOUNT, "20" gives SUCCESS only when kycStatus is VERIFIED and
     * ERROR_LOAD_LIMIT otherwise, and null or text BigDecimals.parse returns null for gives ERROR.
     */
    fun validateAmount(input: String?): ValidationResult {
        if (input != null) {
            val originalValue = BigDecimals.parse(input)
            if (originalValue != null) {
                return when {
                    originalValue < minimumAmount -> ValidationResult.ERROR_MINIMUM_AMOUNT
                    this.kycStatus != KYCStatus.VERIFIED && originalValue > BigDecimal.valueOf(0L)!! -> ValidationResult.ERROR_LOAD_LIMIT
                    else -> ValidationResult.SUCCESS
                }
            }
        }
        return ValidationResult.ERROR
    }

    /**
     * Runs on the main thread for each ThreeDSecureResult posted to the default EventBus while
     * registered. Both branches log TopUpFinishedEvent with true, where trackTopUpResult passes
     * false, and both need an entry in balanceList at selectedIndex.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun on3DSecureResult(result: ThreeDSecureResult) {
        topUpFinished = true
        getAttachedView()?.showRewards()
        EventTracker.track("top_up_finished")
        if (result.success) {
            AnalyticsLogger.logEvent(
                TopUpFinishedEvent(
                    TopUpStatus.SUCCESS,
                    balanceList?.get(selectedIndex)!!,
                    true,
                    amountInput.value?.let { BigDecimals.parse(it) }
                )
            )
            EventTracker.track("top_up_3d_secure_success")
            // Only the successful branch reloads the balance; a failure asks the view to refresh.
            reloadBalance()
        } else {
            AnalyticsLogger.logEvent(
                TopUpFinishedEvent(
                    TopUpStatus.ERROR_3D_SECURE,
                    balanceList?.get(selectedIndex)!!,
                    true,
                    amountInput.value?.let { BigDecimals.parse(it) }
                )
            )
            EventTracker.track("top_up_3d_secure_error")
            getAttachedView()?.onRefresh()
        }
    }

    /**
     * init registered with the default EventBus, so without unregistering here 3-D Secure results
     * would still reach this presenter; clearing disposables stops the fee, reload and balance
     * streams.
     */
    override fun onDestroy() {
        EventBus.getDefault().unregister(this)
        disposables.clear()
        view = null
    }

    /**
     * Logs the finished counters and the amount text as a double, 0.0 when absent, then loads the
     * balance. ShouldShowIxroVioPrompt maps the balance to a Boolean; on success the view gets the
     * parsed amount with that flag, and navigator.callback.onTopUpFinished() runs.
     */
    fun reloadBalance() {
        analytics.logEvent("topup")

        AnalyticsLogger.logValue(
            "Top Ups Finished Count",
            java.lang.Double.valueOf(1.0)
        )
        val toppedUp = amountInput.value
        AnalyticsLogger.logValue("Amount topped up", if (toppedUp != null) toppedUp.toDouble() else 0.0)
        AnalyticsLogger.logPropertyAll(FirstTimeTopUpFinished(), true)
        AnalyticsLogger.logPropertyAll(LastTimeTopUpFinishedEvent(), false)

        val ixroVio = navigator
        // The error handler sits after observeOn, so showError runs on the main thread; the
        // success handler sits before it and runs on whichever thread delivers the result.
        val disposable = ixroVio.balanceLoader.repository.loadBalance()
            .mapResource(BalanceResponseMapper)
            .mapResource(ShouldShowIxroVioPrompt(ixroVio))
            .doOnResourceSuccess { success: Boolean ->
                val view = getAttachedView()
                if (view != null) {
                    val amountText = amountInput.value
                    view.showAmount(amountText?.let { BigDecimals.parse(it) }, success)
                }
                // Called even when no view is attached.
                navigator.callback.onTopUpFinished()
            }
            .observeOn(AndroidSchedulers.mainThread())
            .doOnResourceError { error: Throwable ->
                getAttachedView()?.showError(error)
            }
            .subscribe()
        // Kept in disposables so onDestroy cancels a load that is still running.
        disposables.add(disposable)
    }

    /**
     * Used by the listener callbacks; needs an entry in balanceList at selectedIndex and passes
     * false as the 3-D Secure flag.
     */
    fun trackTopUpResult(
        topUpStatus: TopUpStatus,
        bigDecimal: BigDecimal?
    ) {
        EventTracker.track("top_up_finished")
        AnalyticsLogger.logEvent(
            TopUpFinishedEvent(
                topUpStatus,
                balanceList?.get(selectedIndex)!!,
                false,
                bigDecimal
            )
        )
    }

    init {
        var money2 = money
        // Registered first so on3DSecureResult can receive results for the whole life of the
        // presenter.
        EventBus.getDefault().register(this)
        // With hideEmptyMessage false and no cached cards, the KYC prompt is shown and kycRequired
        // then keeps the empty message hidden.
        if (!hideEmptyMessage) {
            val cachedCards = PaymentCardSync.cachedCards
            if (cachedCards == null || cachedCards.isEmpty()) {
                kycRequired = true
                view.showKycPrompt()
            }
        }
        // Examples: null money gives 0, which becomes 50. A value of 3 becomes 10, and 20 stays
        // 20. Zero is compared by value, so 0.00 also becomes 50.
        var defaultValue = money2?.value ?: BigDecimal.valueOf(0L)!!

        when {
            defaultValue.compareTo(BigDecimal.ZERO) == 0 -> defaultValue = DEFAULT_AMOUNT
            defaultValue < minimumAmount -> defaultValue = minimumAmount
        }
        // Set before the observers below are attached; LiveData hands its current value to a newly
        // added observer, so the default amount also flows into both streams.
        amountInput.value = defaultValue.toPlainString()
        // Supported currencies are loaded only when a currency is selected; onErrorReturn replaces
        // a failure with the value from MapToErrorResult, so MinTopUpAmountHandler gets a value
        // instead of an error.
        selectedMoney?.currency?.let { currency ->
            disposables.add(
                getSupportedCurrencies.appConfigurationRepository.getAppConfiguration(
                    false
                )
                    .map(SupportedCurrenciesMapper())
                    .observeOn(AndroidSchedulers.mainThread())
                    .onErrorReturn(MapToErrorResult)
                    .subscribe(MinTopUpAmountHandler(this, currency)::invoke)
            )
        }

        // Recalculate the fees whenever the selected card or a valid amount changes
        val amountInputSubject = b_2<String>()
        // observeForever keeps this observer active regardless of any lifecycle, so every amount
        // change reaches the subject.
        amountInput.observeForever(FunctionObserver(ResumeCallback(amountInputSubject)))
        val (validationDelay, validationUnit) = AMOUNT_VALIDATION_DEBOUNCE
        // After one second without a change, the text passes only if ResolveCardLookup accepts it
        // and is then converted to a decimal; LATEST keeps just the newest value if downstream
        // falls behind.
        val validAmounts = amountInputSubject
            .debounce(validationDelay, validationUnit)
            .filter(ResolveCardLookup(this))
            .map(StringToDecimalMapper)
            .toFlowable(BackpressureStrategy.LATEST)
        val (cardDelay, cardUnit) = CARD_DEBOUNCE
        // combineLatest emits nothing until both a card and a valid amount have arrived, then
        // again on either change. flatMap runs one fee request per pair and delivers each result
        // as it completes, and an empty result from TopUpLoader emits nothing.
        disposables.add(
            Flowable.combineLatest(
                cardSubject.debounce(cardDelay, cardUnit),
                validAmounts,
                BiFunction(PairCardWithAmount)
            ).flatMap(TopUpLoader(this)).observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    CardSelectionPublisher(this)
                )
        )

        // A second, separate subscription to the same amount changes triggers ReloadTriggerHandler
        // 500 ms after typing stops, without the filter the fee stream uses.
        val subject = b_2<String>()
        amountInput.observeForever(FunctionObserver(ResumeCallback(subject)))
        val (reloadDelay, reloadUnit) = AMOUNT_RELOAD_DEBOUNCE
        disposables.add(
            subject.debounce(reloadDelay, reloadUnit).observeOn(AndroidSchedulers.mainThread()).subscribe(
                ReloadTriggerHandler(this)
            )
        )
    }

    companion object {
        val ZERO: BigDecimal = BigDecimal.ZERO

        val DEFAULT_AMOUNT: BigDecimal = BigDecimal.valueOf(50L)

        // Amounts from this value on ask for a confirmation before topping up
        val CONFIRMATION_THRESHOLD: BigDecimal = BigDecimal.valueOf(500L)

        /**
         * Each debounce is a (delay, unit) pair destructured in init: one second before an amount
         * is used for fees, 500 ms for reloads and card changes.
         */
        val AMOUNT_VALIDATION_DEBOUNCE = Pair(1L, TimeUnit.SECONDS)

        val AMOUNT_RELOAD_DEBOUNCE = Pair(500L, TimeUnit.MILLISECONDS)

        val CARD_DEBOUNCE = Pair(500L, TimeUnit.MILLISECONDS)

        /**
         * Static accessor PaymentResultConsumer uses to reach the attached view.
         */
        @JvmStatic
        fun currentView(presenter: TopUpPresenter): TopUpView? {
            return presenter.getAttachedView()
        }
    }

    /**
     * Only SUCCESS counts as valid; validateTopUp uses isValid for canTopUp and the amount flags.
     */
    enum class ValidationResult private constructor(val isValid: Boolean) {
        ERROR(false),
        ERROR_MINIMUM_AMOUNT(false),
        ERROR_LOAD_LIMIT(false),
        SUCCESS(true);
    }
}
