package app.viewmodel2

import androidx.lifecycle.ViewModelStoreOwner

/** Supplies the provided fragment as its [ViewModelStoreOwner]. */
internal class ViewModelStoreSupplier(private val storeProvider: FragmentProvider) :
  () -> ViewModelStoreOwner {

  override fun invoke(): ViewModelStoreOwner {
    // Resolves on each call; the owner is always the fragment from storeProvider.
    return storeProvider()
  }
}
