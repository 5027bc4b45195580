/*
 * Keeps the wallet dashboard's observable state and fills it from two shared slots,
 * balancesDeferred and transactionsDeferred. refreshBalances and reloadTransactions put each
 * repository result, success or failure, into its slot. The init block then maps each slot through
 * its mapper and selector into a consumer built on the PelleLioViewModel, and joins both slots
 * into HandleTransactionContentResult. checkMyCardVisibility reads the card status and the latest
 * balances to decide showMyCardFragment. onStart and onStop subscribe and unsubscribe the same two
 * event-bus subscribers, so they come in pairs. runIfConnected runs an action only when a
 * connectivity check passes, and the companion turns any failure into one recorded throwable.
 */
package com.galnobex.wallet_dashboard.ui

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LiveData
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.g1_2
import androidx.lifecycle.l0_2
import androidx.lifecycle.n0_2
import androidx.lifecycle.viewModelScope

import apierrors.NetworkError
import apierrors.UnexpectedError
import apierrors.WalletError

import app.either2.Either

import app.pellelio.observers.BiFunctionAdapter
import app.pellelio.observers.HandleTransactionContentResult
import app.pellelio.observers.TransactionsBalancesCombiner

import app.screen.BaseViewModel

import cards.CardStatusMapper
import cards.CardStatusProvider

import com.galnobex.communication.network.error.CommonAPIError
import com.galnobex.domain.money.Money
import com.galnobex.transactions.domain.model.SimpleTransaction
import com.galnobex.wallets.domain.model.WalletBalances

import connectivity.NetworkStatus

import coroutines.workDispatcher

import crash.CrashReporter

import dashboard.BalanceMaskObserver
import dashboard.BalancesConsumer
import dashboard.BalancesMapper
import dashboard.BalancesSelector
import dashboard.CardExpirationSubscriber
import dashboard.KycVerificationSubscriber
import dashboard.NextButtonCombiner
import dashboard.NextMaskMapper
import dashboard.ReceiveButtonCombiner
import dashboard.ReceiveMaskMapper
import dashboard.SendButtonCombiner
import dashboard.SendMaskMapper
import dashboard.TransactionItemsMapper
import dashboard.TransactionResultMapper
import dashboard.TransactionsConsumer
import dashboard.TransactionsSelector
import dashboard.VisibilityButtonMapper

import dispatchers.DefaultDispatcherProvider
import dispatchers.DispatcherProvider

import employees.EmployeeTransactionsVisibility

import events.EventBus

import failure.ApiFailure
import failure.Failure
import failure.ThrowableFailure
import failure.throwable

import features.FeatureFlags

import java.time.LocalDate

import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import livedata.SingleLiveEvent
import livedata.combineLatest

import oj0.f0_2
import oj0.p_2

import outcome.Outcome
import outcome.toEither

import reload.TransactionsReloadAction

import result.ApiResult

import app.resources.ResourceProvider

import gpay.migration.toObservable

import servererror.NoConnection
import servererror.ServerErrorEvent
import servererror.createServerErrorEvent

import settings.SettingsStorage
import settings.observe

import tracking.DashboardTracker

import transactionlist.TransactionItem

import transactions.TransactionsFormatter
import transactions.TransactionsInteractor
import transactions.TransactionsRepository

import wallets.WalletsInteractor
import wallets.WalletsRepository

/**
 * Construction casts this to PelleLioViewModel, so every concrete subclass must be one.
 * Otherwise the property initializers throw ClassCastException.
 */
abstract class BasePelleLioViewModel(
    val resourceProvider: ResourceProvider,
    val transactionsRepository: TransactionsRepository,
    val transactionsInteractor: TransactionsInteractor,
    val transactionsFormatter: TransactionsFormatter,
    val walletsInteractor: WalletsInteractor,
    val walletsRepository: WalletsRepository,
    val featureFlags: FeatureFlags,
    val settingsStorage: SettingsStorage,
    val cardStatusProvider: CardStatusProvider,
    val eventBus: EventBus,
    val networkStatus: NetworkStatus,
    val jsonHelper: com.google.gson.internal.c_2,
    val tracker: DashboardTracker,
    val crashReporter: CrashReporter,
) : BaseViewModel(), ResourceProvider by resourceProvider, LifecycleObserver {

    /**
     * Fixed to DefaultDispatcherProvider; runIfConnected takes its work dispatcher from here for
     * the connectivity read.
     */
    val dispatchers: DispatcherProvider = DefaultDispatcherProvider

    val pendingBalanceLiveData = n0_2<String>()
    val pendingBalance: n0_2<String> = pendingBalanceLiveData

    val balanceLiveData = n0_2<Money>()
    val balance: n0_2<Money> = balanceLiveData

    val _sendClicked = SingleLiveEvent<Unit>()
    val sendClicked: SingleLiveEvent<Unit> = _sendClicked

    val _onReceiveClick = SingleLiveEvent<Unit>()
    val onReceiveClick: SingleLiveEvent<Unit> = _onReceiveClick

    val isMaskSensitiveInfoEnabled = n0_2<Boolean>()

    /**
     * Starts true, so the balance begins masked until something writes false; mutableIsSwipe and
     * isSwipe below are this same object.
     */
    val _balanceMasked = n0_2<Boolean>(true)
    val isBalanceMasked: n0_2<Boolean> = _balanceMasked

    val _isBalanceVisible = n0_2<Boolean>()
    val isBalanceVisible: n0_2<Boolean> = _isBalanceVisible
    /**
     * Properties initialize top to bottom, so every derived holder must be declared after its
     * sources, or it would read a still-null field during construction.
     */
    val isBalanceVisibilityButtonVisible: l0_2<Boolean> = g1_2.b(isBalanceVisible, VisibilityButtonMapper)

    val _toggleBalanceVisibility = n0_2<Boolean>(false)
    val toggleBalanceVisibility: n0_2<Boolean> = _toggleBalanceVisibility

    val _balanceVisibilityChanged = SingleLiveEvent<Boolean>()
    val balanceVisibilityChanged: SingleLiveEvent<Boolean> = _balanceVisibilityChanged

    val _isReceiveButtonEnabled = n0_2<Boolean>(false)
    /**
     * Combines _isReceiveButtonEnabled, isMaskSensitiveInfoEnabled and isBalanceMasked mapped by
     * ReceiveMaskMapper, with ReceiveButtonCombiner deciding the result; the send and next flags
     * below follow the same shape with their own mappers and combiners.
     */
    val isReceiveButtonEnabled: l0_2<Boolean> = combineLatest(
        _isReceiveButtonEnabled,
        arrayOf<LiveData<*>>(isMaskSensitiveInfoEnabled, g1_2.b(isBalanceMasked, ReceiveMaskMapper)),
        ReceiveButtonCombiner
    )

    val _showPhySendFragment = SingleLiveEvent<Unit>()
    val showPhySendFragment: SingleLiveEvent<Unit> = _showPhySendFragment

    val _isSendButtonEnabled = n0_2<Boolean>(false)
    val isSendButtonEnabled: l0_2<Boolean> = combineLatest(
        _isSendButtonEnabled,
        arrayOf<LiveData<*>>(isMaskSensitiveInfoEnabled, g1_2.b(isBalanceMasked, SendMaskMapper)),
        SendButtonCombiner
    )

    val _isLeftButtonsVisible = l0_2<Boolean>()
    val isLeftButtonsVisible: l0_2<Boolean> = _isLeftButtonsVisible

    /**
     * Starts true; mediatorVisible, visible, mutableIsOnline and isOnline below are this same
     * object, so a write through any of those names changes all of them.
     */
    val _isLoading = n0_2<Boolean>(true)
    val isLoading: n0_2<Boolean> = _isLoading

    val _showMyCardFragment = SingleLiveEvent<Boolean>()
    val showMyCardFragment: SingleLiveEvent<Boolean> = _showMyCardFragment

    val _transactionList = n0_2<List<TransactionItem>>()
    val transactionList: n0_2<List<TransactionItem>> = _transactionList

    val _onMyCardNotActivatedClick = SingleLiveEvent<Unit>()
    val onMyCardNotActivatedClick: SingleLiveEvent<Unit> = _onMyCardNotActivatedClick

    val _noEmployeeTransactionsVisibility = SingleLiveEvent<EmployeeTransactionsVisibility>()
    val noEmployeeTransactionsVisibility: SingleLiveEvent<EmployeeTransactionsVisibility> =
        _noEmployeeTransactionsVisibility

    val _shouldFetchTransactionsWithoutDateType = SingleLiveEvent<List<String>>()
    val shouldFetchTransactionsWithoutDateType: SingleLiveEvent<List<String>> =
        _shouldFetchTransactionsWithoutDateType

    val _showSnackbarUnsuccessfulTransaction = SingleLiveEvent<Unit>()
    val showSnackbarUnsuccessfulTransaction: SingleLiveEvent<Unit> = _showSnackbarUnsuccessfulTransaction

    val _err = n0_2<Boolean>()
    val err: n0_2<Boolean> = _err

    init {
        SingleLiveEvent<Unit>()
    }

    val _showNextButton = n0_2<Boolean>(false)
    val showNextButton: l0_2<Boolean> = combineLatest(
        _showNextButton,
        arrayOf<LiveData<*>>(isMaskSensitiveInfoEnabled, g1_2.b(isBalanceMasked, NextMaskMapper)),
        NextButtonCombiner
    )

    val _openServerErrorScreen = SingleLiveEvent<ServerErrorEvent>()
    val openServerErrorScreen: SingleLiveEvent<ServerErrorEvent> = _openServerErrorScreen

    // The names the dashboard bindings and app/pellelio/observers read: where the pipelines above
    // already set the value, they point at it.
    val mediatorVisible: n0_2<Boolean> = _isLoading
    val visible: LiveData<Boolean> = isLoading
    val mutableIsOnline: n0_2<Boolean> = _isLoading
    @JvmField val isOnline: LiveData<Boolean> = isLoading
    val mutableBalance: n0_2<Money> = balanceLiveData
    val walletRepository: TransactionsRepository = transactionsRepository
    val mutableIsSwipe: n0_2<Boolean> = _balanceMasked
    val isSwipe: LiveData<Boolean> = isBalanceMasked
    // The buttons' enabled flags as KycStatusObserver sets them: the bindings read
    // them as set (the mask-combined isSendButtonEnabled & co. wait on isMaskSensitiveInfoEnabled,
    // which nothing sets, so they stayed false).
    val mutableIsRefreshing: n0_2<Boolean> = _isSendButtonEnabled
    val isRefreshing: LiveData<Boolean> = mutableIsRefreshing
    val mutableIsLocked: n0_2<Boolean> = _isReceiveButtonEnabled
    val isLocked: LiveData<Boolean> = mutableIsLocked
    val mutableHasCards: n0_2<Boolean> = _showNextButton
    val hasCards: LiveData<Boolean> = mutableHasCards
    @JvmField val showCard: LiveData<Boolean> = showMyCardFragment

    val mutableIsConnected = n0_2<Boolean>()
    @JvmField val contentVisible: LiveData<Boolean> = mutableIsConnected
    val mutableIsKycRequired = n0_2<Boolean>()
    val isKycRequired: LiveData<Boolean> = mutableIsKycRequired
    val mutableIsBusy = n0_2<Boolean>()
    val showDialog: LiveData<Boolean> = mutableIsBusy
    val mutableIsVerified = n0_2<Boolean>()
    val isVerified: LiveData<Boolean> = mutableIsVerified
    val mutableErrorMessage = n0_2<String>()
    val errorMessage: LiveData<String> = mutableErrorMessage

    /** Identifiers of the prompts and notices the dashboard shows. */
    val mutableErrors = n0_2<List<String>>()
    val mutableCards = n0_2<List<*>?>()
    /**
     * Left holds an ApiResult, Right the wallet balances; transactionsState below has the same
     * shape with a list on the Right.
     */
    val balancesState = n0_2<Either<ApiResult<*>, WalletBalances>>()
    val transactionsState = n0_2<Either<ApiResult<*>, List<*>>>()
    val mutableRefreshEvent = SingleLiveEvent<Unit>()
    @JvmField val restartEvent = SingleLiveEvent<Unit>()

    /** Loads the KYC status again; the result goes to KycStatusObserver. */
    abstract fun checkKycStatus()

    /** True for a successful (Right) result. */
    class SuccessFlagMapper : (Either<*, *>) -> Boolean {
        // Right(x) gives true whatever x is, and Left gives false; for example, Right(emptyList)
        // is still true.
        override fun invoke(result: Either<*, *>): Boolean = result is Either.Right
    }

    /**
     * Each is built once, so onStart and onStop pass the same instances to the bus and the
     * unsubscribe matches the earlier subscribe.
     */
    val onCardExpirationEventDetected = CardExpirationSubscriber(this as PelleLioViewModel)
    val onKycEventsDetected = KycVerificationSubscriber(this as PelleLioViewModel)

    /**
     * Declared before the init block below because that block reads both slots during
     * construction; refreshBalances and reloadTransactions hand results to them through H, and
     * checkMyCardVisibility also reads balancesDeferred.
     */
    val balancesDeferred = ak0.d<Outcome<Failure<WalletError>, WalletBalances>>()
    val transactionsDeferred = ak0.d<Outcome<Failure<WalletError>, List<SimpleTransaction>>>()

    init {
        val model = this as PelleLioViewModel
        // Links isLeftButtonsVisible to isBalanceMasked through a BalanceMaskObserver on this
        // model.
        isLeftButtonsVisible.n(isBalanceMasked, BalanceMaskObserver(model))

        // Balance path: each Outcome placed in balancesDeferred goes through BalancesMapper, then
        // BalancesSelector, and ends in BalancesConsumer; the returned handle goes to
        // disposeInOnCleared.
        val balances = oj0.h0_2(balancesDeferred, BalancesMapper(model)).x(fj0.a_2.a())
        disposeInOnCleared(
            oj0.n0_2(balances, BalancesSelector).B(BalancesConsumer(model)::invoke, f0_2.INSTANCE)
        )

        // Transaction path: the slot's Outcome becomes a result through TransactionResultMapper,
        // then list items through TransactionItemsMapper, then passes TransactionsSelector into
        // TransactionsConsumer.
        val transactions = transactionsDeferred.x(bk0.a_2.a)
        val transactionResults = oj0.h0_2(transactions, TransactionResultMapper())
        val transactionItems = oj0.h0_2(transactionResults, TransactionItemsMapper()).x(fj0.a_2.a())
        disposeInOnCleared(
            oj0.n0_2(transactionItems, TransactionsSelector).B(TransactionsConsumer(model)::invoke, f0_2.INSTANCE)
        )

        // The latest transactions' card and the prompts beside it show while there are both
        // transactions and balances (TransactionsBalancesCombiner's rule, into contentVisible).
        val content = dj0.g_2.j(oj0.h0_2(transactionsDeferred) { it.toEither() }, oj0.h0_2(balancesDeferred) { it.toEither() },
            BiFunctionAdapter(TransactionsBalancesCombiner())::apply)
        // Each slot's Outcome is converted by toEither before the combiner, so
        // TransactionsBalancesCombiner works on Either values and its output goes to
        // HandleTransactionContentResult.
        disposeInOnCleared(content.x(fj0.a_2.a()).B(HandleTransactionContentResult(model)::invoke, f0_2.INSTANCE))
    }

    fun refreshBalances() {
        // Each call registers a new subscription; whatever the repository returns, success or
        // failure, is put into balancesDeferred, so both the balance path and the content combiner
        // receive it.
        val balances = walletsRepository.getWalletBalances(true).toObservable()
        disposeInOnCleared(balances.B({ result -> balancesDeferred.H(result) }, f0_2.INSTANCE))
    }

    fun checkMyCardVisibility() {
        val provider = cardStatusProvider
        // The card status comes from the provider's storage changes, each mapped by
        // CardStatusMapper into an Outcome holding a Boolean.
        val changes = provider.storage.observe(false)
        val statuses = oj0.h0_2(changes, CardStatusMapper(provider))
        val firstStatus = statuses.o(Outcome.Succeeded(false))
        // Errors pass through; a successful status passes only when it is true
        val allowedStatus = pj0.g_2(firstStatus) { result ->
            when (result) {
                is Outcome.Failed -> true
                is Outcome.Succeeded -> result.value
            }
        }
        // A failed status passes on unchanged, and a true status is replaced by a balances check.
        // Example: a true status with two balances gives Succeeded(true), with none gives
        // Succeeded(false), and a failed balances Outcome passes on as it is.
        val showCard = pj0.j_2(allowedStatus) { result ->
            when (result) {
                is Outcome.Failed -> dj0.k_2.d(result)
                is Outcome.Succeeded -> pj0.s_2(p_2(balancesDeferred)) { balances ->
                    when (balances) {
                        is Outcome.Failed -> balances
                        is Outcome.Succeeded ->
                            Outcome.Succeeded(balances.value.balances.isNotEmpty())
                    }
                }
            }
        }.i(dj0.k_2.d(Outcome.Succeeded(false))).e(fj0.a_2.a())

        // Only a Succeeded value reaches _showMyCardFragment, and a failure leaves the last posted
        // value as it was. The cast holds because every Succeeded built above carries a Boolean.
        val observer = pj0.b_2<Outcome<*, *>> { result ->
            if (result is Outcome.Succeeded) {
                _showMyCardFragment.m(result.value as Boolean)
            }
        }
        showCard.a(observer)
        // Each call registers one more observer with disposeInOnCleared.
        disposeInOnCleared(observer as gj0.b_2)
    }

    fun reloadTransactions(reload: Boolean) {
        val date = LocalDate.now()
        // reload is forwarded to the repository unchanged, with LocalDate.now() as the date, so
        // the date follows the device clock at the moment of the call.
        val transactions = transactionsRepository.getTransactions(reload, date, 3).x(fj0.a_2.a())
        // TransactionsReloadAction receives this model alongside the repository stream.
        val withReloadAction = oj0.l_2(transactions, TransactionsReloadAction(this))
        disposeInOnCleared(withReloadAction.B({ result ->
            if (result is Outcome.Failed) {
                // A failure is logged with its error text but is still put into
                // transactionsDeferred, so the transaction path and the content combiner also see
                // it.
                dp0.a_2.a.c("Reload transactions failed: ${result.error}")
            }
            transactionsDeferred.H(result)
        }, f0_2.INSTANCE))
    }

    /**
     * Reads only the first value of networkStatus.isConnected() on the work dispatcher, then runs
     * block back in the viewModelScope coroutine when connected; otherwise it posts a NoConnection
     * server error event. If the model is cleared first, viewModelScope cancels the coroutine and
     * block does not run.
     */
    fun runIfConnected(block: () -> Unit) {
        viewModelScope.launch {
            val isConnected = withContext(workDispatcher(dispatchers)) {
                networkStatus.isConnected().first()
            }
            if (isConnected) {
                block()
            } else {
                _openServerErrorScreen.m(createServerErrorEvent(this@BasePelleLioViewModel, NoConnection))
            }
        }
    }

    /**
     * Subscribes under the same two keys that onStop unsubscribes, using the same subscriber
     * instances.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun onStart() {
        val bus = eventBus
        bus.subscribe("card-expiration", onCardExpirationEventDetected)
        bus.subscribe("kyc2-verification-result", onKycEventsDetected)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    fun onStop() {
        val bus = eventBus
        bus.unsubscribe("card-expiration", onCardExpirationEventDetected)
        bus.unsubscribe("kyc2-verification-result", onKycEventsDetected)
    }

    companion object {
        /** The observers' name for onServerError. */
        @JvmStatic
        fun logError(model: BasePelleLioViewModel, error: ApiResult<*>) = onServerError(model, error)

        /**
         * Logs a fixed marker and picks one throwable for the failure. It then logs that throwable
         * and records it wrapped in a new Throwable, so the reported exception carries the
         * original as its cause.
         */
        @JvmStatic
        fun onServerError(model: BasePelleLioViewModel, failure: Failure<*>) {
            val reporter = model.crashReporter
            reporter.log("PelleLioError")

            // A ThrowableFailure or an API NetworkError gives its own throwable; the other API
            // errors listed become a new Throwable whose message is "cause: " followed by the
            // error's string form.
            val throwable = when (failure) {
                is ThrowableFailure -> failure.throwable
                is ApiFailure -> {
                    val error = failure.error
                    when (error) {
                        is NetworkError -> error.throwable
                        is CommonAPIError.GenericError, is errors.DomainApiError<*>, is CommonAPIError, is UnexpectedError ->
                            Throwable("cause: $error")
                    }
                }
            }

            dp0.a_2.a.d(throwable)
            reporter.recordException(Throwable(throwable))
        }
    }
}
