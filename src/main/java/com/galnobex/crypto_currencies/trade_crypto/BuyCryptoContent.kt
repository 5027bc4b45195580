/*
 * Builds the buy-crypto screen each time it is invoked with a composer and flags. It reads the
 * fragment's view-model flows into values, keeps one local Boolean state, and builds callbacks for
 * typing, field focus, submit, back and two info dialogs. Everything is passed to
 * TradeCryptoScreen with false and no max handler. The view model's primaryInputValue and
 * secondaryInputValue are shared: the text callbacks write them, observeAmountInput reads them,
 * and the back handler logs the primary one.
 */
package com.galnobex.crypto_currencies.trade_crypto

import l1.*
import androidx.compose.ui.Modifier
import app.credit.dismiss.rememberCollectAsState
import app.crypto.trade.CryptoTradeAnalytics
import app.crypto.trade.TradeAction
import app.dialogs.dialogValues as wrapDialogContent
import app.trade.ui.BuyAmountValidator
import com.galnobex.crypto_currencies.trade_crypto.BuyCryptoSubmitAction
import app.trade.ui.DialogValuesSetter
import app.trade.ui.InsufficientBalanceCheck
import app.trade.ui.TradeCryptoScreen
import app.trade.ui.TradePriceCalculator
import app.trade.ui.UpdateButtonStateRef
import ui.dialog.material.DialogValuesBinder
import com.galnobex.R
import kotlinx.coroutines.launch
import l1.h_2
import androidx.lifecycle.viewModelScope
import androidx.compose.runtime.MutableState

/**
 * Only the fragment is held. The view model is fetched from it on each invocation, and again
 * inside several callbacks when they run.
 */
class BuyCryptoContent(private val fragment: BuyCryptoFragment) : Function2<h_2, Int, Unit> {

    override fun invoke(composer: h_2, flags: Int) {
        // The body runs when the flags masked with 11 differ from 2, or when composer.i() returns
        // false. Otherwise only composer.E() is called.
        if ((flags and 11) != 2 || !composer.i()) {
            val viewModel = fragment.viewModel

            // The dialog state comes from rememberCollectAsState on viewModel.dialogState, called
            // inside composeValue.
            val dialogState = composer.composeValue { viewModel.dialogState.rememberCollectAsState() }
            val screenTitle = be.i_2.t(viewModel.inputValueState, composer)
            val priceText = be.i_2.t(viewModel.topViewTextFlow, composer)
            val balanceText = be.i_2.t(viewModel.buttonTitleFlow, composer)
            // Boolean state remembered across recompositions, initially false
            composer.u(-492369756)
            var remembered = composer.v()
            // A new false state is built and passed to composer.o() only when composer.v() returns
            // the sentinel h_2.a_2.a. Otherwise the object already returned is reused.
            if (remembered === h_2.a_2.a) {
                remembered = be.i_2.I(false)
                composer.o(remembered)
            }
            composer.I()
            @Suppress("UNCHECKED_CAST")
            val flagState = remembered as MutableState<Boolean>
            val topFieldLabel = be.i_2.t(viewModel.isLoadingFlow, composer)
            val topFieldValue = be.i_2.t(viewModel.primaryInputValue, composer)
            val bottomFieldLabel = be.i_2.t(viewModel.primaryFieldState, composer)
            val buttonEnabled = be.i_2.t(viewModel.secondaryFieldState, composer)
            val bottomFieldValue = be.i_2.t(viewModel.secondaryInputValue, composer)
            val isLoading = be.i_2.t(viewModel.errorMessageState, composer)
            val errorMessage = be.i_2.t(viewModel.eventFlow, composer)
            // These three wrappers are built on every invocation. The first two wrap the same
            // inputs that onBottomFieldSelected passes to observeAmountInput.
            val onTopValueChange = StringEmitter(viewModel.primaryInputValue)
            val onBottomValueChange = StringSender(viewModel.secondaryInputValue)
            val onTopFieldSelected = TopTextFieldSelectedHandler(viewModel)

            // setFieldsLoading runs before observeAmountInput is called. The secondary input and
            // field state go first and the primary input after them. topFieldState fills both the
            // fifth and sixth slots, whereas the sell screen passes the primary state and then the
            // secondary state.
            val onBottomFieldSelected: () -> Unit = {
                viewModel.setFieldsLoading()
                val topFieldState = viewModel.primaryFieldState
                viewModel.observeAmountInput(
                    viewModel.secondaryInputValue,
                    viewModel.secondaryFieldState,
                    TradePriceCalculator,
                    viewModel.primaryInputValue,
                    topFieldState,
                    topFieldState,
                    BuyAmountValidator(viewModel),
                    InsufficientBalanceCheck(viewModel),
                    UpdateButtonStateRef(viewModel)
                )
            }

            // The submit work runs as a coroutine in viewModelScope, so it is tied to the view
            // model's lifetime rather than to this screen. The second argument is null.
            val onButtonClick: () -> Unit = {
                viewModel.viewModelScope.launch(block = BuyCryptoSubmitAction(viewModel, null))
            }

            // The abandoned event carries the primary input as it is at tap time, while the sell
            // screen logs the secondary input. The event is logged before requireActivity(), which
            // throws IllegalStateException if the fragment is detached by then.
            val onBack: () -> Unit = {
                val tradeViewModel = fragment.viewModel
                val event = CryptoTradeAnalytics.trackAbandoned(
                    tradeViewModel.primaryInputValue.value,
                    TradeAction.Buy,
                    tradeViewModel.initialAssetValue.symbol
                )
                tradeViewModel.analyticsLogger.log(event)
                fragment.requireActivity().onBackPressedDispatcher.onBackPressed()
            }

            // The current rate is turned into text when the user taps, so the dialog shows the
            // rate of that moment. Title and message are bound before dialog.show() runs.
            val onPriceInfoClick: () -> Unit = {
                fragment.viewModel.trackAlertPriceTapped()
                val title = fragment.getString(R.string.crypto_buy_sell_price_dialog_title)
                val message = fragment.getString(
                    R.string.crypto_buy_sell_price_dialog_message,
                    fragment.viewModel.rate.toString()
                )
                val dialog = com.afollestad.materialdialogs.MaterialDialog.Builder(fragment.requireContext())
                DialogValuesBinder.bind(dialog, wrapDialogContent(DialogValuesSetter(fragment, title, message)))
                dialog.show()
            }

            // Unlike the price dialog, the message takes no format argument, so its text does not
            // depend on view-model state. Binding still happens before show().
            val onEstimatedAmountInfoClick: () -> Unit = {
                fragment.viewModel.trackEstimatedAmountTapped()
                val title = fragment.getString(R.string.crypto_estimated_amount_dialog_title)
                val message = fragment.getString(R.string.crypto_estimated_amount_dialog_message)
                val dialog = com.afollestad.materialdialogs.MaterialDialog.Builder(fragment.requireContext())
                DialogValuesBinder.bind(dialog, wrapDialogContent(DialogValuesSetter(fragment, title, message)))
                dialog.show()
            }

            // This passes false and null where the sell screen passes true and its max handler.
            composer.compose {
            // Arguments are positional, so their order must match TradeCryptoScreen's parameter
            // list exactly. The local names do not always match the flows they were read from.
            TradeCryptoScreen(
                Modifier,
                screenTitle,
                priceText,
                balanceText,
                false,
                flagState,
                topFieldLabel,
                topFieldValue,
                bottomFieldLabel,
                bottomFieldValue,
                buttonEnabled,
                isLoading,
                errorMessage,
                onBack,
                null,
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
            // This return keeps composer.E() limited to the branch where the body did not run.
            return
        }
        // This is reached only when the flags masked with 11 equal 2 and composer.i() returned
        // true.
        composer.E()
    }
}
