package com.galnobex.crypto_currencies.trade_crypto

import app.telemetry.LogSink
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.galnobex.R
import com.galnobex.crypto_currencies.domain.model.CryptoOperation
import com.galnobex.domain.money.Money
import app.coroutines.dispatchers.DefaultDispatcherFactory
import app.coroutines.dispatchers.DispatcherFactory
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.mapLatest
import kotlinx.coroutines.flow.stateIn
import app.resources.ResourceProvider
import results.AsyncResult
import tracking.AnalyticsTracker
import on.Currency
import app.either2.Validation
import app.trade.ui.TradeConstraint
import app.trade.ui.BuyButtonEnabledCoroutine
import app.trade.ui.BuyButtonTitleCoroutine
import app.trade.ui.CryptoTradeDataSource
import app.trade.ui.NotNullAssetPriceFlow
import app.trade.ui.QuantityConstraintValidator
import app.trade.ui.TopInfoTextBuilder
import com.galnobex.crypto_currencies.domain.model.TradeCryptoError
import com.galnobex.crypto_currencies.domain.model.TradeCryptoErrorType
import app.trade.ui.TradeCryptoViewModelBase
import crypto.usecases.CryptoMarketUseCase
import crypto.usecases.TradeCryptoUseCase
import app.wallet.balance.WalletBalanceSource
import javax.inject.Inject

class BuyCryptoViewModel(
    getCryptoAssetsUseCase: TradeCryptoUseCase,
    walletBalanceSource: WalletBalanceSource,
    resourceManager: ResourceProvider,
    tradeCryptoValidator: QuantityConstraintValidator,
    tradeDataSource: CryptoTradeDataSource,
    analyticsLogger: LogSink<analytics3.AnalyticsEvent, androidx.datastore.preferences.protobuf.n_2>,
    val buyCryptoUseCase: CryptoMarketUseCase
) : TradeCryptoViewModelBase(
    CryptoOperation.BUY,
    getCryptoAssetsUseCase,
    walletBalanceSource,
    resourceManager,
    tradeCryptoValidator,
    tradeDataSource,
    analyticsLogger
) {

    /**
     * This is field-injected; reading it before injection throws
     * UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var analytics: AnalyticsTracker

    /** Currency of the user's first wallet balance, set when the balances arrive; buy amounts are in it. */
    lateinit var userCurrency: Currency

    private val router: DispatcherFactory = DefaultDispatcherFactory
    /**
     * The button starts as a buy button that is not loading.
     */
    val buttonStateFlow = MutableStateFlow<ButtonState>(
        ButtonState.BuyState(false)
    )

    /**
     * WhileSubscribed stops mapping when no collector remains and reports false until the first
     * mapped value.
     */
    val isLoadingFlow = buttonStateFlow.mapLatest(
        BuyButtonEnabledCoroutine::invoke
    )
        .stateIn(
            viewModelScope,
            SharingStarted.WhileSubscribed(),
            false
        )

    /**
     * Until the first mapped value, the title is the plain buy string.
     */
    val buttonTitleFlow = buttonStateFlow.mapLatest(
        BuyButtonTitleCoroutine(resourceManager)::invoke
    )
        .stateIn(
            viewModelScope,
            SharingStarted.WhileSubscribed(),
            resourceManager.getString(R.string.crypto_operation_buy_button_title)
        )

    /**
     * Lazily starts on the first collector and then keeps running for the whole viewModelScope; it
     * shows "" until a price arrives.
     */
    val topViewTextFlow =
        NotNullAssetPriceFlow(eventChannel)
            .mapLatest { TopInfoTextBuilder(it).build() }
            .stateIn(
                viewModelScope,
                SharingStarted.Lazily,
                ""
            )

    override val primaryInputValue = MutableStateFlow("")
    override val secondaryInputValue = MutableStateFlow("")
    /**
     * This is exposed read-only through balance. The fragment opens top-up for every value posted
     * here.
     */
    val balanceLiveData = MutableLiveData<Money>()
    val balance: LiveData<Money> = balanceLiveData

    /** A valid amount enables buy; an amount above the fiat balance turns the button into top-up. */
    fun onValidationResult(result: Validation<TradeConstraint, String>) {
        buttonStateFlow.value = when {
            result is Validation.Valid -> ButtonState.BuyState(true)
            result is Validation.Invalid && result.value is TradeConstraint.InsufficientBalanceConstraint -> ButtonState.TopUpState
            else -> ButtonState.BuyState(false)
        }
    }

    // Loading keeps the buy button busy; an insufficient balance switches it to top-up
    private fun handleBuyResult(result: AsyncResult) {
        if (result is AsyncResult.Loading) {
            buttonStateFlow.value = ButtonState.BuyState(true)
        } else if (result is AsyncResult.Failure) {
            // Only InsufficientBalance switches the button to top-up. Any other failure re-enables
            // buy, and any other result leaves the state as it was.
            if ((result.error as TradeCryptoError).code == TradeCryptoErrorType.INSUFFICIENT_BALANCE) {
                buttonStateFlow.value = ButtonState.TopUpState
            } else {
                buttonStateFlow.value = ButtonState.BuyState(false)
            }
        }
    }
}
