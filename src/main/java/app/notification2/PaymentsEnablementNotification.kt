/*
 * Reports the result of a scheduled payments enablement: one fixed title, and success or failure
 * content chosen from the result status. The tap intent follows the same split, tagging the
 * SplashActivity bundle with a start-wizard type on success and an open-payment-tab type
 * otherwise; 999 goes to BaseNotification as the second argument.
 */
package app.notification2

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.galnobex.R
import com.galnobex.mpsdk.firebase.message.PaymentsEnablementResult
import com.galnobex.ui.splash.SplashActivity

class PaymentsEnablementNotification(context: Context, result: PaymentsEnablementResult) : BaseNotification(context, 999) {

    /**
     * Only the status is kept from the result; both overrides compare it to SUCCEEDED, so any
     * other status counts as failure.
     */
    private val status = result.status

    override fun sendNotification() {
        showNotification(
            getLocalizedString(R.string.payments_enablement_result_notification_title),
            if (status == PaymentsEnablementResult.ScheduledEnablementStatus.SUCCEEDED)
                getLocalizedString(R.string.payments_enablement_result_notification_content_success)
            else
                getLocalizedString(R.string.payments_enablement_result_notification_content_fail)
        )
    }

    override fun createContentIntent(): Intent {
        val bundle = Bundle()
        val type = if (status == PaymentsEnablementResult.ScheduledEnablementStatus.SUCCEEDED)
            getLocalizedString(R.string.fbase_message_type_start_payments_enable_wizard)
        else
            getLocalizedString(R.string.fbase_message_type_open_payment_tab)
        bundle.putString(getLocalizedString(R.string.fbase_message_key_type), type)
        return SplashActivity.createIntent(this, bundle, null)
    }
}
