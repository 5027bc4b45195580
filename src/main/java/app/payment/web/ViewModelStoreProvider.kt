/*
 * Returns the view-model store of the lazily resolved owner, resolving that owner on the first
 * call.
 */
package app.payment.web

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

internal class ViewModelStoreProvider(
  private val owner: Lazy<ViewModelStoreOwner>
) : () -> ViewModelStore {

  override fun invoke(): ViewModelStore = owner.value.viewModelStore
}
