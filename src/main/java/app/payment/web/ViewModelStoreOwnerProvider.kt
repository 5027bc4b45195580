package app.payment.web

import androidx.lifecycle.ViewModelStoreOwner

internal class ViewModelStoreOwnerProvider(
  private val storeOwnerProvider: FragmentProvider
) : () -> ViewModelStoreOwner {

  /**
   * This cast succeeds because Fragment implements ViewModelStoreOwner.
   */
  override fun invoke(): ViewModelStoreOwner = storeOwnerProvider() as ViewModelStoreOwner
}
