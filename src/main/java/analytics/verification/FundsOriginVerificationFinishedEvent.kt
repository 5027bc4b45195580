package analytics.verification

import analytics.events.AnalyticsEvent
import com.galnobex.kyc.domain.model.SourceOfFunds

internal class FundsOriginVerificationFinishedEvent(
    private val sourceOfFunds: SourceOfFunds,
) : AnalyticsEvent(eventName = "Bank Account Transfer Funds Verification Finished") {

    /**
     * The map is rebuilt on each read and reports only the funds code.
     */
    override val params: Map<String, Any>
        get() = mapOf(
            "funds_origin" to sourceOfFunds.code,
        )
}
