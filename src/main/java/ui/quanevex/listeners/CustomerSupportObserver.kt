/*
 * Opens the support messenger through the activity's customer support launcher on each emission.
 */
package ui.quanevex.listeners

import androidx.lifecycle.Observer
import com.galnobex.ui.payment.tap_to_pay.view.QuaneVexActivity

class CustomerSupportObserver(private val activity: QuaneVexActivity) : Observer<Unit> {
    override fun onChanged(it: Unit) = activity.customerSupportLauncher.openMessenger(activity)
}
