/*
 * This primary-button handler records that KYC level 2 was started from the top-up screen, both as
 * an event and as a count increment. It then opens the source-of-funds submission screen.
 */
package app.topup2

import analytics.events.AnalyticsLogger as Analytics
import android.content.Intent
import com.galnobex.core.daldalix.DaldaLixDialogFragment
import com.galnobex.kyc.sourceoffunds.ui.SubmitSourceOfFundsActivity
import kyc3.KycLevel2InitiatedEvent
import kyc3.KycScreen

class SourceOfFundsClickListener(private val fragment: TopUpWithCardFragment) :
    DaldaLixDialogFragment.PrimaryButtonListener {
    override fun onButtonClick() {
        // Both analytics calls run before the activity starts, so they are recorded even if
        // starting it fails.
        Analytics.logEvent(KycLevel2InitiatedEvent(KycScreen.TOP_UP))
        Analytics.logValue("KYC Level 2 Initiated Count", 1.0)
        val context = fragment.context
        fragment.startActivity(Intent(context, SubmitSourceOfFundsActivity::class.java))
    }
}
