/*
 * Builds view models for ListCryptoOrdersFragment by passing the fragment's cryptoCurrencySymbol
 * argument to the fragment's own viewModelFactory, whatever class is requested.
 */
package app.crypto.orders

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.galnobex.crypto_currencies.orders.ListCryptoOrdersFragment
import androidx.lifecycle.viewmodel.CreationExtras

class ListCryptoOrdersViewModelFactory(
    private val fragment: ListCryptoOrdersFragment
):ViewModelProvider.Factory {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // The single-argument form forwards with empty extras, and the two-argument form never
        // reads them.
        return create(modelClass, CreationExtras.Empty)
    }

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>, extras: CreationExtras): T {
        // The cast to T is unchecked because of erasure, so a class mismatch only surfaces where
        // the caller uses the result.
        return fragment.run {
            (viewModelFactory.create(
                args.cryptoCurrencySymbol
            )) as T
        }
    }
}
