/*
 * Shows a Compose info screen backed by a fragment-scoped view model and closes with the user's
 * choice. onCreateView only builds the ComposeView around CommonInfoScreen. onViewCreated then
 * wires the result observer, logs an analytics event and fills infoState with the screen text.
 */
package app.base.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import app.crypto.trade.CryptoTradeAnalytics
import com.galnobex.R
import com.galnobex.crypto_currencies.crypto.ui.CryptoCurrenciesCommonInfoViewModel

class CryptoMarketingFragment : InjectableFragmentBase() {

    private val vm: CryptoCurrenciesCommonInfoViewModel by viewModels()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return ComposeView(requireContext()).apply {
            setContent {
                CommonInfoScreen(vm)
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Every value from validationPassed, true or false, dismisses the fragment and returns it
        // under crypto-info-result-accepted. Observing with viewLifecycleOwner stops delivery
        // after the view is destroyed.
        vm.validationPassed.observe(viewLifecycleOwner) {
            dismissWithResult(bundleOf("crypto-info-result-accepted" to it))
        }
        val event = CryptoTradeAnalytics.buildEvent("First Time Crypto Marketing Initiated", emptyMap())
        vm.analyticsLogger.log(event)
        val resources = vm.resourceManager
        // The fourth argument is styled content from the model, and the other four come from
        // string resources.
        vm.infoState.m(
            CryptoCurrenciesCommonInfoScreenData(
                resources.getString(R.string.crypto_marketing_view_title),
                resources.getString(R.string.crypto_marketing_view_subtitle),
                resources.getString(R.string.crypto_marketing_view_info_label),
                vm.styledInfo,
                resources.getString(R.string.crypto_marketing_view_button_title)
            )
        )
    }
}
