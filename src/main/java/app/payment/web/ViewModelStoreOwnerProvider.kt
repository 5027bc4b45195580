/*
 * Supplies the scan fragment, taken from its provider, as the view-model store owner on each call.
 */
package app.payment.web

import androidx.lifecycle.ViewModelStoreOwner

internal class ViewModelStoreOwnerProvider(
  private val storeOwnerProvider: FragmentProvider
) : () -> ViewModelStoreOwner {

  override fun invoke(): ViewModelStoreOwner = storeOwnerProvider()
}
