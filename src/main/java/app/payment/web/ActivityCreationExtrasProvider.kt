/*
 * Supplier lambda that reads the activity's default view-model creation extras each time it is
 * called.
 */
package app.payment.web

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras

internal class ActivityCreationExtrasProvider(private val activity: ComponentActivity) : () -> CreationExtras {
  override fun invoke(): CreationExtras = activity.defaultViewModelCreationExtras
}
