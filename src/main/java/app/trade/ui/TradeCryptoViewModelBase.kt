/*
 * Holds the shared state and behaviour of a crypto trade screen for one fixed operation. It keeps
 * the two amount fields, the error text, the loading flag and the dialog as state flows, and it
 * reacts when an asset is selected. onAssetSelected starts collecting assets from the use case's
 * repository into eventChannel. It then calls validateOperation, which either disables the screen
 * or clears the error and turns loading on. eventChannel feeds eventFlow, which the init block
 * collects to raise navigation events. Subclasses supply the two input text flows and call
 * observeAmountInput, which restarts amount observation on the textUpdater scope that init sets
 * up.
 */
package app.trade.ui

import analytics3.AnalyticsEvent
import androidx.appcompat.app.c0_2
import androidx.datastore.preferences.protobuf.n_2
import androidx.lifecycle.n0_2
import androidx.lifecycle.viewModelScope
import app.crypto.trade.CryptoTradeAnalytics
import app.either2.Either
import app.either2.Validation
import com.galnobex.crypto_currencies.domain.model.CryptoConstraints
import com.galnobex.domain.money.Money
import java.math.BigDecimal
import errors.AccountErrorSource
import result.ApiResult
import app.crypto.trade.TradeAction
import app.image.ImageSource
import app.resources.ResourceProvider
import app.screen.BaseViewModel
import app.telemetry.LogSink
import app.wallet.balance.WalletBalanceSource
import com.galnobex.R
import com.galnobex.crypto_currencies.domain.model.CryptoAsset
import com.galnobex.crypto_currencies.domain.model.CryptoOperation
import com.galnobex.crypto_currencies.domain.model.TradeCryptoError
import com.galnobex.crypto_currencies.domain.model.TradeCryptoErrorType
import credit.state.ErrorValuesBuilder
import credit.state.DaldaLix
import crypto.usecases.GetAssetFlowCollector
import crypto.usecases.TradeCryptoUseCase
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.internal.f_2
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import kotlinx.coroutines.plus

/**
 * The operation passed here is fixed for the instance; validateOperation checks assets against it
 * and the analytics events derive action_type from it.
 */
abstract class TradeCryptoViewModelBase(
    val operation: CryptoOperation,
    val getCryptoAssetsUseCase: TradeCryptoUseCase,
    val walletBalanceSource: WalletBalanceSource,
    val resourceManager: ResourceProvider,
    internal val tradeCryptoValidator: QuantityConstraintValidator,
    private val textUpdater: CryptoTradeAmountInputObserverImpl,
    val analyticsLogger: LogSink<AnalyticsEvent, n_2>
) : BaseViewModel() {
    abstract val primaryInputValue: MutableStateFlow<String>
    abstract val secondaryInputValue: MutableStateFlow<String>
    
    val inputValueState = MutableStateFlow("")
    /**
     * Each of these paired "Flow" properties is the same MutableStateFlow object as its "State"
     * field, not a read-only view, so writes through either name are seen by both.
     */
    internal val inputValueFlow = inputValueState
    lateinit var initialAssetValue: CryptoAsset
    /**
     * Both fields start disabled, with a placeholder icon, empty currency and balance, and no
     * error.
     */
    val primaryFieldState = MutableStateFlow(
        TradeCryptoCurrencyData(
            currencyIcon = ImageSource.DrawableRes(R.drawable.ic_placeholder_icon),
            currency = "",
            balanceValue = "",
            errorText = null,
            showEstimatedAmountInfo = false,
            enabled = false
        )
    )
    val primaryFieldFlow = primaryFieldState
    val secondaryFieldState = MutableStateFlow(
        TradeCryptoCurrencyData(
            currencyIcon = ImageSource.DrawableRes(R.drawable.ic_placeholder_icon),
            currency = "",
            balanceValue = "",
            errorText = null,
            showEstimatedAmountInfo = false,
            enabled = false
        )
    )
    val secondaryFieldFlow = secondaryFieldState
    
    /**
     * Starts at 0.0, and nothing in this class assigns it.
     */
    var rate: Double = 0.0
    val errorMessageState = MutableStateFlow<String?>(null)
    val errorMessageFlow = errorMessageState

    val dialogState = MutableStateFlow<DaldaLix?>(null)
    val assetSelectedEvent = n0_2<Unit>()
    val assetSelectedEvents = assetSelectedEvent
    val navigationEvent = n0_2<Unit>()
    val navigationEvents = navigationEvent

    val loadingState = MutableStateFlow(false)
    val loadingFlow = loadingState

    /**
     * A replay of 1 with no extra buffer and DROP_OLDEST keeps only the latest result, so emitting
     * never suspends and a late subscriber still gets the most recent value. Left carries an API
     * error, right an asset paired with a Double.
     */
    val eventChannel = MutableSharedFlow<Either<ApiResult<AccountErrorSource>, Pair<CryptoAsset, Double>>>(1, 0, BufferOverflow.DROP_OLDEST)
    /**
     * Lazily starts the upstream on the first subscriber, which is the collector launched in init;
     * until the first upstream value arrives, the value is null.
     */
    val eventFlow = LoadingErrorMessageFlow(eventChannel, this).stateIn(
        viewModelScope,
        SharingStarted.Lazily,
        null
    )
    

    /**
     * Returns true when the error is handled here and false for INSUFFICIENT_BALANCE, which is
     * left to the caller. For example, OPERATION_DISABLED shows no dialog and only calls
     * resetInputs. Because this is an exhaustive when expression, a new error type must be added
     * here or the code will not compile.
     */
    fun handleTradeError(error: TradeCryptoError): Boolean {
        return when (error.code) {
            TradeCryptoErrorType.FAILED_ON_CRYPTO_EXCHANGE -> {
                val errorMessage =
                    resourceManager.getString(R.string.crypto_unsuccessful_order_error_message)
                showErrorDialog(errorMessage)
                true
            }
            TradeCryptoErrorType.FAILED_ON_USER_WALLET_TRANSFER -> {
                val errorMessage =
                    resourceManager.getString(R.string.crypto_order_failed_try_again_later)
                showErrorDialog(errorMessage)
                true
            }
            TradeCryptoErrorType.OPERATION_DISABLED -> {
                resetInputs()
                true
            }
            TradeCryptoErrorType.INSUFFICIENT_BALANCE -> false
        }
    }

    /**
     * The dialog always has the same failure title and uses the given text as its secondary
     * message; its close button action holds a reference to this view model.
     */
    fun showErrorDialog(message: String) {
        dialogState.value = ErrorValuesBuilder().apply {
            configureTextValues {
                primaryMessage = resourceManager.getString(R.string.crypto_order_failed)
                secondaryMessage = message
            }
            configureButtonValues {
                primaryButtonText = resourceManager.getString(R.string.close)
                primaryEnabledProvider = CloseDialogAction(this@TradeCryptoViewModelBase)
            }
        }.build()
    }
    init {
        // The text update scope is a child of the view model scope with its own job.
        val textUpdateJob = c0_2.d()
        textUpdater.job = textUpdateJob
        textUpdater.dispatcherScope = f_2(viewModelScope.coroutineContext + textUpdateJob)

        // Only NavigateHome is acted on; the initial null and any other value fall through this
        // when statement and are ignored.
        viewModelScope.launch {
            eventFlow.collect { error ->
                when (error) {
                    is LoadingErrorMessage.NavigateHome -> navigationEvent.value = Unit
                }
            }
        }
    }

    /**
     * An asset that does not list the operation is logged by symbol and then reset, which disables
     * both fields and shows the operation-disabled message. Otherwise the error is cleared and
     * loading is set to true; in this class only resetInputs sets it back to false.
     */
    fun validateOperation(operation: CryptoOperation, asset: CryptoAsset) {
        if (asset.availableOperations.contains(operation).not()) {
            analyticsLogger.writeLog(
                CryptoTradeAnalytics.buildEvent(
                    eventName = "Crypto Trade Operation Temporarily Disabled",
                    params = mapOf(
                        Pair("crypto_asset", asset.symbol)
                    )
                )
            )
            resetInputs()
        } else {
            errorMessageState.value = null
            loadingState.value = true
        }
    }

    fun onAssetSelected(asset: CryptoAsset) {
        val symbol = asset.symbol
        // The launched collection runs separately, so the assignment and validation below do not
        // wait for any asset result.
        viewModelScope.launch {
            getCryptoAssetsUseCase.repository.getAssets()
                .collect(
                    GetAssetFlowCollector(
                        eventChannel,
                        null,
                        symbol
                    )
                )
        }
        // initialAssetValue is lateinit, so reading it before the first call here throws.
        initialAssetValue = asset
        validateOperation(operation, asset)
    }

    fun observeAmountInput(
        inputEvents: MutableStateFlow<String>,
        firstFieldState: MutableStateFlow<TradeCryptoCurrencyData>,
        calculateReceiveAmount: (BigDecimal, CryptoAsset, Double) -> String,
        secondInputEvents: MutableStateFlow<String>,
        firstCurrencyInput: MutableStateFlow<TradeCryptoCurrencyData>,
        secondCurrencyInput: MutableStateFlow<TradeCryptoCurrencyData>,
        validate: (BigDecimal, Map<CryptoOperation, CryptoConstraints>, Boolean) -> TradeConstraint?,
        checkBalance: (BigDecimal, Money, CryptoAsset) -> Boolean,
        handleResult: (Validation<TradeConstraint, String>) -> Unit
    ) {
        val assetDto = eventChannel
        // Bundles the field flows and callbacks that are used to update the second field from the
        // first field's amount.
        val sellStateFilter = SellStateUpdater(
            this,
            secondCurrencyInput,
            handleResult,
            firstFieldState,
            secondInputEvents,
            firstCurrencyInput,
            calculateReceiveAmount
        )
        // Cancel the previous text update job before observing the new input.
        textUpdater.job?.let { c0_2.o(it) }
        // dispatcherScope is assigned in init, so this !! holds unless other code sets it to null.
        val scope = textUpdater.dispatcherScope!!
        scope.launch {
            // Observes the entered text against the asset results in eventChannel, applying
            // validate and checkBalance, and passes the results to sellStateFilter.
            TradeAmountObserveCoroutine(inputEvents, assetDto, textUpdater, validate, checkBalance, sellStateFilter).observe()
        }
    }

    /**
     * action_type is "Sell" for SELL and "Buy" for any other operation; trackAlertPriceTapped
     * below uses the same rule.
     */
    fun trackEstimatedAmountTapped() {
        analyticsLogger.writeLog(
            CryptoTradeAnalytics.buildEvent(
                eventName = "Crypto Asset Estimated Amount Tapped",
                params = mapOf(
                    Pair(
                        "action_type",
                        if (operation == CryptoOperation.SELL) TradeAction.Sell.name
                        else TradeAction.Buy.name
                    )
                )
            )
        )
    }

    fun trackAlertPriceTapped() {
        analyticsLogger.writeLog(
            CryptoTradeAnalytics.buildEvent(
                eventName = "Crypto Asset Alert Price Tapped",
                params = mapOf(
                    Pair(
                        "action_type",
                        if (operation == CryptoOperation.SELL) TradeAction.Sell.name
                        else TradeAction.Buy.name
                    )
                )
            )
        )
    }

    /**
     * Called for OPERATION_DISABLED and by validateOperation when the asset lacks the operation.
     * It keeps each field's icon, currency and balance but clears errors, disables both fields,
     * empties both inputs, turns loading off and shows the disabled message.
     */
    fun resetInputs() {
        primaryFieldState.value =
            primaryFieldState.value.copy(errorText = null, showEstimatedAmountInfo = false, enabled = false)
        primaryInputValue.value = ""
        secondaryFieldState.value =
            secondaryFieldState.value.copy(errorText = null, showEstimatedAmountInfo = false, enabled = false)
        secondaryInputValue.value = ""
        loadingState.value = false
        errorMessageState.value =
            resourceManager.getString(R.string.crypto_operation_disabled_message)
    }

    /**
     * Unlike resetInputs, this clears only the error text and the estimate hint on both fields. It
     * leaves enabled, the input text and loadingState unchanged.
     */
    fun setFieldsLoading() {
        val primaryFieldData = primaryFieldFlow.value.copy(errorText = null, showEstimatedAmountInfo = false)
        primaryFieldState.value = primaryFieldData
        secondaryFieldState.value = secondaryFieldState.value.copy(errorText = null, showEstimatedAmountInfo = false)
    }
}
