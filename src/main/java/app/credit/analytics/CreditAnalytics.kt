package app.credit.analytics

import analytics4.LogFactory.namedLog as analyticsLog
import app.tracking.buildFromLogName as mixpanelLog
import app.tracking.buildNamed as mixpanelLog
import app.form.field.createFromState as moEngageLog
import app.form.field.createNamed as moEngageLog

object CreditAnalytics {
/**
 * Builds the analytics log for a submitted credit application request,
 * with one Mixpanel and one MoEngage log.
 */
fun logCreditApplicationSubmitted(
    flow: String,
    installmentAmount: String?,
    numberOfInstallments: String,
    amount: String?,
) = analyticsLog("Credit Application Request Submitted") {
    // Both services receive the same four values; the nullable installment amount and amount are
    // passed on unchanged.
    entries.add(
        mixpanelLog(
            CreditApplicationRequestSubmittedMixpanelLog(
                flow,
                installmentAmount,
                numberOfInstallments,
                amount,
            ),
        ),
    )

    entries.add(
        moEngageLog(
            CreditApplicationRequestSubmittedMoEngageLog(
                flow,
                installmentAmount,
                numberOfInstallments,
                amount,
            ),
        ),
    )
}

/**
 * Builds the analytics log for unlocking the credit limit,
 * with one Mixpanel and one MoEngage log.
 */
fun logUnlockCreditLimit(
    flow: String,
    expired: Boolean,
) = analyticsLog("Unlock Credit Limit") {
    // Only the Mixpanel log gets the expired flag; the MoEngage log below gets the flow alone.
    entries.add(
        mixpanelLog(
            UnlockCreditLimitStartedMixpanelLog(
                flow,
                expired,
            ),
        ),
    )

    entries.add(
        moEngageLog(
            UnlockCreditLimitStartedMoEngageLog(
                flow,
            ),
        ),
    )
}
}
