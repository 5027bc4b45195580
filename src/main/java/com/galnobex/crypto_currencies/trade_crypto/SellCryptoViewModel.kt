package com.galnobex.crypto_currencies.trade_crypto

import androidx.lifecycle.viewModelScope
import app.pricing.util.PriceMath
import app.resources.ResourceProvider
import app.either2.Either
import app.either2.Validation
import app.trade.ui.SellBalanceHandler
import app.trade.ui.SellCryptoAuthorizedCoroutine
import java.math.BigDecimal
import com.galnobex.crypto_currencies.domain.model.CryptoAsset
import app.settings.ApplicationSettings
import app.settings.Settings
import app.telemetry.LogSink
import app.trade.ui.CryptoTradeDataSource
import app.trade.ui.MappedBalanceFlow
import app.trade.ui.QuantityConstraintValidator
import app.trade.ui.TradeCryptoViewModelBase
import app.wallet.balance.WalletBalanceSource
import com.galnobex.R
import com.galnobex.crypto_currencies.domain.model.CryptoOperation
import crypto.usecases.CryptoTimeIntervalUseCase
import crypto.usecases.TradeCryptoUseCase
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.mapLatest
import kotlinx.coroutines.flow.stateIn
import java.math.RoundingMode

/**
 * View model for selling; the base class is always given CryptoOperation.SELL.
 */
class SellCryptoViewModel(
    getCryptoAssetsUseCase: TradeCryptoUseCase,
    useCase2: WalletBalanceSource,
    resourceManager: ResourceProvider,
    tradeCryptoValidator: QuantityConstraintValidator,
    dataSource: CryptoTradeDataSource,
    analyticsLogger: LogSink<analytics3.AnalyticsEvent, androidx.datastore.preferences.protobuf.n_2>,
    postSellCryptoUseCase: CryptoTimeIntervalUseCase
) : TradeCryptoViewModelBase(
    CryptoOperation.SELL,
    getCryptoAssetsUseCase,
    useCase2,
    resourceManager,
    tradeCryptoValidator,
    dataSource,
    analyticsLogger
) {
    private val appSettings: Settings = ApplicationSettings

    /**
     * Starts false, so the action stays disabled until a validation result arrives; exposed as
     * isEnabled.
     */
    private val isEnabledFlow = MutableStateFlow(false)

    val postSellUseCase: CryptoTimeIntervalUseCase = postSellCryptoUseCase

    /**
     * Input is observed only after this is called; the fields are marked loading first.
     */
    fun onTopTextFieldSelected() {
        setFieldsLoading()
        val topAmountInput = primaryInputValue
        // Received amount is input times the fee-adjusted price, truncated to 2 decimals, e.g. 0.5
        // × 1999.998 = 999.999 gives "999.99". The balance check fails when the asset quantity is
        // below the input. Both currency inputs point to secondaryFieldState.
        observeAmountInput(
            inputEvents = topAmountInput,
            firstFieldState = primaryFieldState,
            calculateReceiveAmount = { input, currency, rate ->
                val feeRate = PriceMath.deductFeePrice(currency.marketPrice.value, rate)
                input.multiply(feeRate)
                    .setScale(20, RoundingMode.DOWN)
                    .setScale(2, RoundingMode.DOWN)
                    .toString()
            },
            secondInputEvents = secondaryInputValue,
            firstCurrencyInput = secondaryFieldState,
            secondCurrencyInput = secondaryFieldState,
            validate = { value, constraints, strict ->
                tradeCryptoValidator.validateCryptoQuantity(value, constraints, CryptoOperation.SELL, strict)
            },
            checkBalance = { input, _, currency -> currency.quantity < input },
            handleResult = { result -> isEnabledFlow.value = result is Validation.Valid }
        )
    }

    val titleFlow: MutableStateFlow<String> =
        MutableStateFlow(resourceManager.getString(R.string.crypto_operation_sell_button_title))
    /**
     * Starts when first collected and emits "" until the channel produces a value.
     */
    val inputFlow: StateFlow<String> = MappedBalanceFlow(eventChannel)
        .mapLatest { it.toString() }
        .stateIn(viewModelScope, SharingStarted.Lazily, "")
    override val primaryInputValue: MutableStateFlow<String> = MutableStateFlow("")
    override val secondaryInputValue: MutableStateFlow<String> = MutableStateFlow("")
    val isEnabled = isEnabledFlow

    /** The amount of the latest valid bottom-field input, null while it is invalid. */
    val validatedInput = MutableStateFlow<Any?>(null)

    /** Sells amount once the PIN is entered; the PIN goes with the order as its payment authorization. */
    suspend fun confirmTransaction(writePin: String, amount: BigDecimal) = SellCryptoAuthorizedCoroutine(this, writePin, amount)()

    /** The balances answer fills the fiat (secondary) field for the asset being sold. */
    fun onBalanceLoaded(asset: CryptoAsset, balance: Either<*, *>) = SellBalanceHandler(this, asset)(balance)

}
