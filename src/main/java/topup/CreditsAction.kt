/*
 * Click handler that logs a credit top-up choice and opens CreditsActivity. Unlike the other
 * top-up actions, it sets no result and leaves the activity running.
 */
package topup

import android.content.Intent
import android.view.View
import analytics.events.AnalyticsLogger
import com.galnobex.credits.ui.CreditsActivity
import com.galnobex.ui.payment.top_up.ChooseTopUpMethodActivity
import analytics.logging.FirstTimeTopUpSelectedEvent
import analytics.logging.PaymentMethod

internal class CreditsAction(
    private val activity: ChooseTopUpMethodActivity
) : (View) -> Unit {

    override fun invoke(v: View) {
        AnalyticsLogger.logEvent(FirstTimeTopUpSelectedEvent(PaymentMethod.CREDIT))
        val intent = Intent(activity, CreditsActivity::class.java)
        activity.startActivity(intent)
    }

}
