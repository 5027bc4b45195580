/*
 * Resolves a ViewModelStore on each call by passing the lazy owner and the label
 * "owner.viewModelStore" to ViewModelUtils.getViewModelStoreFor.
 */
package app.viewmodel2

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import app.viewmodel.util.ViewModelUtils

/** Gets the [ViewModelStore] of the lazily resolved owner. */
internal class ViewModelStoreGetter(private val owner: Lazy<ViewModelStoreOwner>) :
  () -> ViewModelStore {
  
  override fun invoke(): ViewModelStore {
    return ViewModelUtils.getViewModelStoreFor(owner, "owner.viewModelStore")
  }
}
