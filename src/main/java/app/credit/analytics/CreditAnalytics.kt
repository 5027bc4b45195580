package app.credit.analytics

import analytics.analyticsLog
import mixpanellog.mixpanelLog
import moengagelog.moEngageLog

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
    logs.add(
        mixpanelLog(
            CreditApplicationRequestSubmittedMixpanelLog(
                flow,
                installmentAmount,
                numberOfInstallments,
                amount,
            ),
        ),
    )

    logs.add(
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
    logs.add(
        mixpanelLog(
            UnlockCreditLimitStartedMixpanelLog(
                flow,
                expired,
            ),
        ),
    )

    logs.add(
        moEngageLog(
            UnlockCreditLimitStartedMoEngageLog(
                flow,
            ),
        ),
    )
}
