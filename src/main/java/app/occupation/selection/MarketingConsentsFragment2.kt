/*
 * Concrete consents screen. After super.onViewCreated, it sets hasLoaded, clears enabledFlag and
 * titles the toolbar. It opens each errorMessage value in a web view, finishes the activity on any
 * clicks value, and routes navigation to daldaLixManager's observer.
 */
package app.occupation.selection

import android.os.Bundle
import android.view.View
import com.galnobex.R
import com.galnobex.webview.WebViewLauncherFactory

class MarketingConsentsFragment2 : HiltMarketingConsentsFragment2() {

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        viewModel.also { ordersViewModel ->
            ordersViewModel.hasLoaded = true
            ordersViewModel.enabledFlag.value = false
            with(binding.toolbar) {
                title = resourceManager.getString(R.string.more_item_additional_consents)
            }

            ordersViewModel.errorMessage.observe(
                viewLifecycleOwner
            ) {
                WebViewLauncherFactory.create(it)
                    .launch(requireContext())
            }

            ordersViewModel.clicks.observe(viewLifecycleOwner) {
                activity?.finish()
            }

            ordersViewModel.navigation.observe(
                viewLifecycleOwner,
                daldaLixManager.stateRequestObserver
            )
        }
    }
}
