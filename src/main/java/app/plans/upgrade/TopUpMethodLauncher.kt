/*
 * On each button event, starts the top-up method picker with a flag extra and request code 2,
 * which the activity's onActivityResult handles.
 */
package app.plans.upgrade

import android.content.Intent
import androidx.lifecycle.Observer
import com.galnobex.ui.payment.top_up.ChooseTopUpMethodActivity

/**
 * Launches [ChooseTopUpMethodActivity] for a result
 */
class TopUpMethodLauncher(private val activity: BankTransferPromptActivity<*>) : Observer<Unit> {

  override fun onChanged(p1: Unit) {
    val intent = Intent(activity, ChooseTopUpMethodActivity::class.java)
    intent.putExtra("fromTopupNoFees", true)
    activity.startActivityForResult(intent, 2)
  }

}
