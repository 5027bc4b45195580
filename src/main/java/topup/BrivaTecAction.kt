/*
 * Click handler for the cash top-up option. It logs the choice as a cash payment, then finishes
 * the activity with RESULT_OK and the open_load_via_brivatec_extra flag set in the result Intent.
 */
package topup

import android.app.Activity
import android.content.Intent
import android.view.View
import analytics.events.AnalyticsLogger
import com.galnobex.ui.payment.top_up.ChooseTopUpMethodActivity
import analytics.logging.FirstTimeTopUpSelectedEvent
import analytics.logging.PaymentMethod

internal class BrivaTecAction(
    private val activity: ChooseTopUpMethodActivity
) : (View) -> Unit {

    override fun invoke(v: View) {
        AnalyticsLogger.logEvent(FirstTimeTopUpSelectedEvent(PaymentMethod.CASH))
        val result = Intent()
        result.putExtra("open_load_via_brivatec_extra", true)
        activity.setResult(Activity.RESULT_OK, result)
        activity.finish()
    }

}
