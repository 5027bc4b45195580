/*
 * Builds the sell-crypto screen from the fragment's view model, in the same shape as the buy
 * screen but with sell-specific wiring. The flag state comes from viewModel.loadingState rather
 * than a local remembered state. A max handler fills the top input with the whole held quantity.
 * Submit only fires viewModel.assetSelectedEvents, and back logs the secondary input. The view
 * model's two input values and two field states are shared by the text callbacks, the max handler
 * and observeAmountInput.
 */
package com.galnobex.crypto_currencies.trade_crypto

import l1.*
import androidx.compose.ui.Modifier
import app.credit.dismiss.rememberCollectAsState
import app.crypto.trade.CryptoTradeAnalytics
import app.crypto.trade.TradeAction
import app.dialogs.dialogValues as wrapDialogContent
import app.trade.ui.DialogValuesSetter2
import app.trade.ui.PriceCalculator
import app.trade.ui.SellAmountAvailabilityCheck
import app.trade.ui.SellConstraintsValidator
import app.trade.ui.SellResultHandler
import app.trade.ui.TradeCryptoCurrencyData
import app.trade.ui.TradeCryptoScreen
import ui.dialog.material.DialogValuesBinder
import app.livedata.LiveEvents
import com.galnobex.R
import l1.h_2

/**
 * The fragment is the only dependency. Dialog strings and context are read from it at tap time,
 * not at construction.
 */
class SellCryptoContent(private val fragment: SellCryptoFragment) : Function2<h_2, Int, Unit> {

    override fun invoke(composer: h_2, flags: Int) {
        // The body runs when the flags masked with 11 differ from 2, or when composer.i() returns
        // false. Otherwise only composer.E() is called.
        if ((flags and 11) != 2 || !composer.i()) {
            val viewModel = fragment.viewModel
            val dialogState = composer.composeValue { viewModel.dialogState.rememberCollectAsState() }
            val screenTitle = be.i_2.t(viewModel.inputValueState, composer)
            val priceText = be.i_2.t(viewModel.inputFlow, composer)
            val balanceText = be.i_2.t(viewModel.titleFlow, composer)
            // This comes from the view model, so the view model controls it here, unlike the buy
            // screen's local false state.
            val flagState = be.i_2.t(viewModel.loadingState, composer)
            val topFieldLabel = be.i_2.t(viewModel.isEnabled, composer)
            val topFieldValue = be.i_2.t(viewModel.primaryInputValue, composer)
            val bottomFieldLabel = be.i_2.t(viewModel.primaryFieldState, composer)
            val bottomFieldValue = be.i_2.t(viewModel.secondaryInputValue, composer)
            val buttonEnabled = be.i_2.t(viewModel.secondaryFieldState, composer)
            val isLoading = be.i_2.t(viewModel.errorMessageState, composer)
            val errorMessage = be.i_2.t(viewModel.eventFlow, composer)

            // The order of steps is: log the event, clear the bottom field's error and
            // estimated-amount flag, call onTopTextFieldSelected, then write the quantity. For
            // example, a quantity whose toString is "0.25" puts "0.25" into the top input. The
            // copy keeps the bottom field's other properties unchanged.
            val onMaxClick: () -> Unit = {
                val symbol = viewModel.initialAssetValue.symbol
                val event = CryptoTradeAnalytics.buildEvent(
                    "Crypto Trade Sell Max Selected",
                    mapOf("crypto_asset" to symbol)
                )
                viewModel.analyticsLogger.log(event)
                val bottomFieldState = viewModel.secondaryFieldState
                bottomFieldState.value =
                    bottomFieldState.value.copy(errorText = null, showEstimatedAmountInfo = false)
                viewModel.onTopTextFieldSelected()
                val quantity = viewModel.initialAssetValue.quantity.toString()
                viewModel.primaryInputValue.value = quantity
            }
            // These bound references send every keystroke straight to tryEmit, with no wrapper
            // class as in the buy screen. The Boolean result is discarded because the target type
            // returns Unit.
            val onTopValueChange: (String) -> Unit = viewModel.primaryInputValue::tryEmit
            val onBottomValueChange: (String) -> Unit = viewModel.secondaryInputValue::tryEmit
            // A click is only signalled through viewModel.assetSelectedEvents; nothing is launched
            // from here.
            val onButtonClick: () -> Unit = {
                LiveEvents.trigger(viewModel.assetSelectedEvents)
            }
            // This is the same method that onMaxClick calls before it writes the quantity.
            val onTopFieldSelected: () -> Unit = viewModel::onTopTextFieldSelected
            // The secondary input and field state go first. bottomFieldState also fills the sixth
            // slot, after the primary input and primaryFieldState. Sell-specific validator,
            // availability check and result handler complete the call.
            val onBottomFieldSelected: () -> Unit = {
                viewModel.setFieldsLoading()
                val bottomFieldState = viewModel.secondaryFieldState
                viewModel.observeAmountInput(
                    viewModel.secondaryInputValue,
                    bottomFieldState,
                    PriceCalculator,
                    viewModel.primaryInputValue,
                    viewModel.primaryFieldState,
                    bottomFieldState,
                    SellConstraintsValidator(viewModel),
                    SellAmountAvailabilityCheck(viewModel),
                    SellResultHandler(viewModel)
                )
            }

            // The event logs the secondary input value, where the buy screen logs the primary one.
            // It is logged before requireActivity(), which throws IllegalStateException if the
            // fragment is detached.
            val onBack: () -> Unit = {
                val tradeViewModel = fragment.viewModel
                val event = CryptoTradeAnalytics.trackAbandoned(
                    tradeViewModel.secondaryInputValue.value,
                    TradeAction.Sell,
                    tradeViewModel.initialAssetValue.symbol
                )
                tradeViewModel.analyticsLogger.log(event)
                fragment.requireActivity().onBackPressedDispatcher.onBackPressed()
            }
            // The rate is turned into text when the user taps. Title and message are bound to the
            // dialog before dialog.show() runs.
            val onPriceInfoClick: () -> Unit = {
                fragment.viewModel.trackAlertPriceTapped()
                val title = fragment.getString(R.string.crypto_buy_sell_price_dialog_title)
                val message = fragment.getString(
                    R.string.crypto_buy_sell_price_dialog_message,
                    fragment.viewModel.rate.toString()
                )
                val dialog = com.afollestad.materialdialogs.MaterialDialog.Builder(fragment.requireContext())
                DialogValuesBinder.bind(dialog, wrapDialogContent(DialogValuesSetter2(fragment, title, message)))
                dialog.show()
            }
            // The message takes no format argument, so this dialog's text is fixed. It is bound
            // through DialogValuesSetter2, which is also used by the price dialog on this screen.
            val onEstimatedAmountInfoClick: () -> Unit = {
                fragment.viewModel.trackEstimatedAmountTapped()
                val title = fragment.getString(R.string.crypto_estimated_amount_dialog_title)
                val message = fragment.getString(R.string.crypto_estimated_amount_dialog_message)
                val dialog = com.afollestad.materialdialogs.MaterialDialog.Builder(fragment.requireContext())
                DialogValuesBinder.bind(dialog, wrapDialogContent(DialogValuesSetter2(fragment, title, message)))
                dialog.show()
            }

            // The true flag and onMaxClick are the only arguments that differ from the buy
            // screen's call.
            composer.compose {
            // Arguments are positional. The order must match TradeCryptoScreen, and it matches the
            // buy screen's call except for the two marked arguments.
            TradeCryptoScreen(
                Modifier,
                screenTitle,
                priceText,
                balanceText,
                true,
                flagState,
                topFieldLabel,
                topFieldValue,
                bottomFieldLabel,
                bottomFieldValue,
                buttonEnabled,
                isLoading,
                errorMessage,
                onBack,
                onMaxClick,
                onPriceInfoClick,
                onEstimatedAmountInfoClick,
                onTopValueChange,
                onBottomValueChange,
                onButtonClick,
                onTopFieldSelected,
                onBottomFieldSelected,
                dialogState,
            )
            }
            // This return stops the composer.E() call below from running after the screen is
            // built.
            return
        }
        // This is reached only when the flags masked with 11 equal 2 and composer.i() returned
        // true.
        composer.E()
    }
}
