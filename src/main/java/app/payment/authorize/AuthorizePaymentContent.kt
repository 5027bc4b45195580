package app.payment.authorize

import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Modifier
import app.credit.dismiss.rememberDialogState
import com.galnobex.R

/**
 * The dialog's confirmation sheet: confirm retries the authorization, top-up and close go to the
 * dialog. The button label comes from the arguments and falls back to the pay string.
 */
@Composable
internal fun AuthorizePaymentDialogFragment.AuthorizePaymentContent(
    showRetryState: () -> Unit,
    onTopUp: () -> Unit,
    onConfirmNotEnoughFunds: () -> Unit,
    dismissFragmentCallback: () -> Unit,
) = PaymentScreen(
    modifier = Modifier,
    state = viewModel.currentUiState.collectAsState(),
    genericUIState = rememberDialogState(),
    payButtonText = arguments?.getString("x8E79eWyQymL876z") ?: getString(R.string.pay),
    onConfirmClick = showRetryState,
    onTopUpClick = onTopUp,
    onCancelClick = dismissFragmentCallback,
)
