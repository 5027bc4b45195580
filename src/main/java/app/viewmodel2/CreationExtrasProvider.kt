package app.viewmodel2

import androidx.fragment.app.r0_2
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras as a_2

/** Provides the owner's default creation extras, or the empty extras when it has none. */
internal class CreationExtrasProvider(private val owner: Lazy<ViewModelStoreOwner>) :
  () -> a_2 {
  
  override fun invoke(): a_2 {
    // Because of as?, an owner lacking HasDefaultViewModelProviderFactory yields null, so
    // a_2.Empty is returned instead.
    val storeOwner = (r0_2.a(owner) as? HasDefaultViewModelProviderFactory)
    return storeOwner?.defaultViewModelCreationExtras ?: a_2.Empty
  }
}
