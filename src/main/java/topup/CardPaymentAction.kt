/*
 * Click handler that logs a card top-up choice and finishes the activity with RESULT_OK but,
 * unlike the bank transfer and cash options, sets no result Intent.
 */
package topup

import android.app.Activity
import android.view.View
import analytics.events.AnalyticsLogger
import com.galnobex.ui.payment.top_up.ChooseTopUpMethodActivity
import analytics.logging.FirstTimeTopUpSelectedEvent
import analytics.logging.PaymentMethod

internal class CardPaymentAction(
    private val activity: ChooseTopUpMethodActivity
) : (View) -> Unit {

    override fun invoke(v: View) {
        AnalyticsLogger.logEvent(FirstTimeTopUpSelectedEvent(PaymentMethod.CARD))
        activity.setResult(Activity.RESULT_OK)
        activity.finish()
    }
}
