package com.galnobex.wallet_dashboard.ui

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LiveData
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.l0_2
import androidx.lifecycle.n0_2
import androidx.lifecycle.viewModelScope

import app.either2.Either
import app.network.connectivity.ConnectivityStatus
import app.notifications.core.NotificationRouter
import app.payment.fab.PaymentFabVisibilityDeps
import app.pellelio.observers.CardExpirationNotificationHandler
import app.pellelio.observers.KycResultFilter
import app.pellelio.observers.KycStatusObserver
import app.resources.ResourceProvider
import app.screen.BaseViewModel
import app.transactions.history.TransactionHistoryInteractor
import app.transactions.history.TransactionHistoryLoader
import app.transactions.history.TransactionHistorySource
import app.wallet.balance.BalanceFlowProvider
import app.wallet.balance.WalletBalanceSource

import com.galnobex.domain.money.Money
import com.galnobex.wallets.domain.model.WalletBalances

import coroutines.workDispatcher

import domain.profile.ProfileFlowProvider

import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import kyc2.KycDefaultsUseCase

import livedata.SingleLiveEvent

import logger.AppLogger

import oj0.f0_2

import result.ApiResult
import result.GenericError
import result.NetworkError

import scopes.ScopeProvider

import servererror.NoConnection
import servererror.ServerErrorEvent
import servererror.createServerErrorEvent

/**
 * Construction casts this to PelleLioViewModel, so every concrete subclass must be one.
 * Otherwise the property initializers throw ClassCastException.
 */
abstract class BasePelleLioViewModel(
    val resourceProvider: ResourceProvider,
    val walletRepository: TransactionHistoryInteractor,
    val transactionHistoryLoader: TransactionHistoryLoader,
    val transactionHistorySource: TransactionHistorySource,
    val balanceFlowProvider: BalanceFlowProvider,
    val walletBalanceSource: WalletBalanceSource,
    val profileFlowProvider: ProfileFlowProvider,
    val kycDefaultsUseCase: KycDefaultsUseCase,
    val paymentFabVisibilityDeps: PaymentFabVisibilityDeps,
    val eventBus: NotificationRouter,
    val networkStatus: ConnectivityStatus,
    val jsonHelper: com.google.gson.internal.c_2,
    val dispatchers: ScopeProvider,
    val crashReporter: AppLogger,
) : BaseViewModel(), ResourceProvider by resourceProvider, LifecycleObserver {

    val mutableBalance = n0_2<Money>()
    val balance: LiveData<Money> = mutableBalance

    /** Set while a wallet source has emitted and its balance result is not handled yet. */
    val mediatorVisible = l0_2<Boolean>()
    val visible: LiveData<Boolean> = mediatorVisible

    val mutableIsSwipe = n0_2<Boolean>()
    val isSwipe: LiveData<Boolean> = mutableIsSwipe

    val mutableIsOnline = n0_2<Boolean>()
    val isOnline: LiveData<Boolean> = mutableIsOnline

    val mutableIsConnected = n0_2<Boolean>()
    val contentVisible: LiveData<Boolean> = mutableIsConnected

    val mutableIsKycRequired = n0_2<Boolean>()
    val isKycRequired: LiveData<Boolean> = mutableIsKycRequired

    val mutableHasCards = n0_2<Boolean>()
    val hasCards: LiveData<Boolean> = mutableHasCards

    val mutableIsRefreshing = n0_2<Boolean>()
    val isRefreshing: LiveData<Boolean> = mutableIsRefreshing

    val mutableIsBusy = n0_2<Boolean>()
    val showDialog: LiveData<Boolean> = mutableIsBusy

    val mutableIsLocked = n0_2<Boolean>()
    val isLocked: LiveData<Boolean> = mutableIsLocked

    val mutableIsVerified = n0_2<Boolean>()
    val isVerified: LiveData<Boolean> = mutableIsVerified

    val mutableErrorMessage = n0_2<String>()
    val errorMessage: LiveData<String> = mutableErrorMessage

    /** Identifiers of the prompts and notices the dashboard shows. */
    val mutableErrors = n0_2<List<String>>()
    val mutableCards = n0_2<List<*>?>()
    val balancesState = n0_2<Either<ApiResult<*>, WalletBalances>>()
    val transactionsState = n0_2<Either<ApiResult<*>, List<*>>>()
    val mutableRefreshEvent = n0_2<Unit>()

    val _openServerErrorScreen = SingleLiveEvent<ServerErrorEvent>()
    val openServerErrorScreen: SingleLiveEvent<ServerErrorEvent> = _openServerErrorScreen

    /**
     * Kept as properties so that onStop removes the same instances that onStart registered.
     */
    private val onCardExpirationEventDetected = CardExpirationNotificationHandler(this as PelleLioViewModel)
    private val onKycEventsDetected = KycResultFilter(this as PelleLioViewModel)

    fun checkKycStatus() {
        val observer = KycStatusObserver(this as PelleLioViewModel)
        // The use case's ApiError reaches the observer wrapped as the ApiResult it logs.
        disposeInOnCleared(kycDefaultsUseCase.observeStatus(forceSync = true).B({ result ->
            observer.invoke(if (result is Either.Left) Either.Left(NetworkError(result.value)) else result as Either.Right)
        }, f0_2.INSTANCE))
    }

    /**
     * Checks only the first connectivity value. The block runs after withContext returns, on the
     * scope's own dispatcher. If offline, a no-connection server error event is sent instead. If
     * the view model is cleared first, the coroutine is cancelled and neither happens.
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
     * Events are handled only between start and stop. Anything published while stopped is not seen
     * here.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun onStart() {
        val bus = eventBus
        bus.register("card-expiration", onCardExpirationEventDetected)
        bus.register("kyc2-verification-result", onKycEventsDetected)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    fun onStop() {
        val bus = eventBus
        bus.removeListener("card-expiration", onCardExpirationEventDetected)
        bus.removeListener("kyc2-verification-result", onKycEventsDetected)
    }

    /** True for a successful (Right) result. */
    class SuccessFlagMapper : (Either<*, *>) -> Boolean {
        override fun invoke(result: Either<*, *>): Boolean = result is Either.Right
    }

    companion object {
        @JvmStatic
        fun logError(model: BasePelleLioViewModel, error: ApiResult<*>) {
            val reporter = model.crashReporter
            reporter.log("PelleLioError")

            val throwable = when (error) {
                is GenericError -> error.error
                is NetworkError -> Throwable("cause: $error")
            }

            dp0.a_2.a.d(throwable)
            // Wrapped again, so the reported exception has the resolved throwable as its cause.
            reporter.recordException(Throwable(throwable))
        }
    }
}
