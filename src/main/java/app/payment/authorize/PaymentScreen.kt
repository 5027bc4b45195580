/*
 * Renders the payment confirmation bottom sheet from an observed PaymentState. It has a close-icon
 * header that cancels, an amount block filled from the state's info, and one button whose label,
 * enabled flag and click action all follow the current state. Reading state.value inside the
 * composable makes it recompose when the state changes, and the click handler reads the value
 * again on each click.
 */
package app.payment.authorize

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.bottomsheet.AmountText
import app.bottomsheet.ButtonTextStyle
import app.bottomsheet.ModalSheet
import app.bottomsheet.SheetNavIcon
import app.bottomsheet.TopAppBar
import app.bottomsheet.bottomSheet
import app.bottomsheet.rememberBottomSheetState
import app.credit.dismiss.AutoDismissConfig
import com.galnobex.R

@Composable
internal fun PaymentScreen(
    modifier: Modifier,
    state: State<PaymentState>,
    genericUIState: AutoDismissConfig,
    payButtonText: String,
    onConfirmClick: () -> Unit,
    onTopUpClick: () -> Unit,
    onCancelClick: () -> Unit,
) = bottomSheet(
    state = rememberBottomSheetState(genericUIState),
    modifier = modifier,
    header = {
        TopAppBar(
            title = "Confirmation",
            navIcon = SheetNavIcon.CLOSE,
            onNavClick = onCancelClick,
        )
    },
) {
    Column(
        modifier = Modifier.fillMaxSize(),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Box(
            modifier = Modifier.weight(1f).fillMaxWidth(),
            contentAlignment = Alignment.Center,
        ) {
            // Every state carries info, so this works in all states; Idle supplies an empty amount
            // and currency and null messages.
            val info = state.value.info
            // Only InsufficientBalance adds a suffix: its errorMessage, or an empty string when
            // that is null. The explicit cast is needed because state.value is a property getter
            // and cannot be smart-cast.
            val message = if (state.value is PaymentState.InsufficientBalance) {
                (state.value as PaymentState.InsufficientBalance).errorMessage ?: ""
            } else "" // Provide a default message if not InsufficientBalance

            AmountText(
                modifier = Modifier.padding(horizontal = 16.dp),
                amount = info.amount,
                currency = info.currency,
                title = info.primaryMessage,
                subtitle = info.secondaryMessage,
                prefix = info.tertiaryMessage,
                suffix = message,
            )
        }

        // Idle shows an empty label, InsufficientBalance shows the localized top-up string, and
        // every other state shows the caller's payButtonText.
        val text = when (state.value) {
            is PaymentState.Idle -> ""
            is PaymentState.Authorizing -> payButtonText
            is PaymentState.Authorized -> payButtonText
            is PaymentState.Error -> payButtonText
            is PaymentState.Dismissed -> payButtonText
            is PaymentState.ConfirmPayment -> payButtonText
            is PaymentState.InsufficientBalance -> stringResource(R.string.top_up)
        }
        // True only for ConfirmPayment and InsufficientBalance, the two states in which the click
        // handler acts. It is passed as enabled, so the button is usable only in those states.
        val showLoadingIndicator =
            state.value is PaymentState.ConfirmPayment || state.value is PaymentState.InsufficientBalance

        // Keyed on the State holder and both callbacks, so the handler is rebuilt only when one of
        // those objects changes, not on each new state value. It still follows new values because
        // it reads state.value when clicked.
        val onClick = remember(state, onConfirmClick, onTopUpClick) {
            PaymentClickHandler(state, onConfirmClick, onTopUpClick)
        }

        // Receives the state-routing click handler as onDismiss, which ties that callback to the
        // confirm or top-up action.
        ModalSheet(
            modifier = Modifier.padding(bottom = 32.dp)
                .padding(horizontal = 56.dp),
            style = ButtonTextStyle.LargeTextStyle(),
            title = text,
            enabled = showLoadingIndicator,
            onDismiss = onClick
        )
    }
}
