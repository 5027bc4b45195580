/*
 * Compose content for the authorization dialog. It collects the view model's UI state and
 * authorization result as state, picks the button text, and renders PaymentScreen with retry,
 * top-up and dismiss actions bound to the fragment.
 */
package app.payment.authorize

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import app.credit.dismiss.rememberCollectAsState
import app.util.MiscUtils
import com.galnobex.R
import l1.compose
import l1.composeValue
import w0.x1_2

internal class PaymentContent(
    private val viewModel: AuthorizePaymentDialogFragment
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) {
        // The body runs unless the masked change flags equal 2 while the composer is skipping; in
        // that case skipToGroupEnd reuses the earlier output.
        if ((changed and 11) != 2 || !composer.skipping) {
            val modifier = x1_2.g(Modifier)
            val currentUiState = viewModel.viewModel.currentUiState
            val currentUiState2 = MiscUtils.collectAsStateOf<PaymentState>(currentUiState, composer)
            val authorizationResult = viewModel.viewModel.authorizeResult
            val authorizationResult2 = composer.composeValue { authorizationResult.rememberCollectAsState() }
            val bundle = viewModel.arguments
            // The text comes from the fragment argument under this key. If the bundle is null or
            // the key is absent, it falls back to the pay string resource.
            val string = bundle?.getString("x8E79eWyQymL876z") ?: viewModel.getString(R.string.pay)
            composer.compose { PaymentScreen(modifier, currentUiState2, authorizationResult2, string, ShowRetryStateAction(viewModel), TopUpLaunchAction(viewModel), DismissFragmentAction(viewModel)) }
            return
        }
        composer.skipToGroupEnd()
    }
}
