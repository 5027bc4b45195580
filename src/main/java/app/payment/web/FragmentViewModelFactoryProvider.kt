/*
 * Supplies a view-model factory from the lazily resolved owner when that owner offers a default,
 * and otherwise from the scan fragment itself.
 */
package app.payment.web

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import app.qrpayment.ScanQrCodeFragment

internal class FragmentViewModelFactoryProvider(
  private val fragment: ScanQrCodeFragment,
  private val owner: Lazy<ViewModelStoreOwner>
) : () -> ViewModelProvider.Factory {

  override fun invoke(): ViewModelProvider.Factory {
    val fragmentOwner = owner.value as? HasDefaultViewModelProviderFactory
    // An owner that is not a HasDefaultViewModelProviderFactory falls back to the fragment's own
    // factory.
    return fragmentOwner?.defaultViewModelProviderFactory ?: fragment.defaultViewModelProviderFactory
  }
}
