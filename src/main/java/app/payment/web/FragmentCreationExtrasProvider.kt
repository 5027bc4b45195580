/*
 * Supplies creation extras from a lazily resolved view-model store owner. It falls back to empty
 * extras when the owner offers no defaults.
 */
package app.payment.web

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

internal class FragmentCreationExtrasProvider(
  private val owner: Lazy<ViewModelStoreOwner>
) : () -> CreationExtras {

  override fun invoke(): CreationExtras {
    val fragmentOwner = owner.value as? HasDefaultViewModelProviderFactory
    return fragmentOwner?.defaultViewModelCreationExtras ?: CreationExtras.Empty
  }
}
