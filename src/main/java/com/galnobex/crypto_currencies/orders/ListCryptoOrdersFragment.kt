/*
 * Shows the list of crypto orders as a Compose screen and hands the order the user taps back to
 * whoever opened it. The view model's data flow feeds CryptoOrdersScreen. Back taps go through the
 * activity's back dispatcher. An order tap publishes a fragment result, which a listener
 * registered for the matching request key receives.
 */
package com.galnobex.crypto_currencies.orders

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.navArgs
import app.crypto.orders.CryptoOrdersScreen
import app.crypto.orders.HiltListCryptoOrdersFragment
import app.crypto.orders.ListCryptoOrdersFragmentArgs
import app.crypto.orders.ListCryptoOrdersViewModel
import app.crypto.orders.ListCryptoOrdersViewModelFactory2 as ListCryptoOrdersViewModelAssistedFactory
import app.crypto.orders.ListCryptoOrdersViewModelFactory
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import app.ui.content.ContentWrapper

@AndroidEntryPoint
class ListCryptoOrdersFragment : HiltListCryptoOrdersFragment() {
    @Inject
    lateinit var viewModelFactory: ListCryptoOrdersViewModelAssistedFactory

    /**
     * Created lazily on first access and scoped to this fragment, so it is kept across
     * configuration changes; the factory is given the fragment itself.
     */
    private val viewModel: ListCryptoOrdersViewModel by viewModels {
        ListCryptoOrdersViewModelFactory(this)
    }

    val args: ListCryptoOrdersFragmentArgs by navArgs()

    @Suppress("ParamsComparedByRef")
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return ComposeView(requireContext()).apply {
            setContent {
                ContentWrapper.Content {
                    // Tapping an order only sets the result, under "crypto-list-orders" with the
                    // order at "crypto-selected-order"; this lambda does not navigate away, so the
                    // screen stays open.
                    CryptoOrdersScreen(
                        onNavigationBackClick = { requireActivity().onBackPressedDispatcher.onBackPressed() },
                        onOrderClick = {
                            // hand the selected order back to the caller
                            setFragmentResult(
                                "crypto-list-orders", bundleOf(
                                    "crypto-selected-order" to it.order
                                )
                            )
                        },
                        flowData = viewModel.data
                    )
                }
            }
        }
    }
}
