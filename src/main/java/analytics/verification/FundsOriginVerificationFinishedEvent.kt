/*
 * Reports that verification of the funds origin has finished. It sends the code of the chosen
 * source of funds as its only property.
 */
package analytics.verification

import analytics.events.AnalyticsEvent
import com.galnobex.kyc.domain.model.SourceOfFunds

internal class FundsOriginVerificationFinishedEvent(
    private val sourceOfFunds: SourceOfFunds,
) : AnalyticsEvent(name = "Bank Account Transfer Funds Verification Finished") {

    /**
     * The map is rebuilt on each read from sourceOfFunds.
     */
    override val properties: Map<String, Any>
        get() = mapOf(
            "funds_origin" to sourceOfFunds.code,
        )
}
