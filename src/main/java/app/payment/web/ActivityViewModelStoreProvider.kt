/*
 * Supplier lambda that returns the activity's view-model store when called, not when it is built.
 */
package app.payment.web

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

internal class ActivityViewModelStoreProvider(private val activity: ComponentActivity) : () -> ViewModelStore {
  override fun invoke(): ViewModelStore = activity.viewModelStore
}
