/*
 * Reports the outcome of a KYC verification. Every status goes to the injected log sink as two
 * entries. Only a VERIFIED status also fires the tracker and Firebase success events and, when the
 * manager allows it, queues payments activation.
 */
package app.kyc3

import androidx.datastore.preferences.protobuf.n_2
import app.telemetry.LogSink
import app.telemetry.sendLog as log
import app.userdata.CardLogoProvider
import analytics3.AnalyticsEvent
import analytics4.LogFactory.namedLog
import com.google.firebase.analytics.FirebaseAnalytics
import com.galnobex.kyc.data.network.contract.KYCStatus
import com.galnobex.ui.payment.digitization.PaymentsActivationManager
import kyc.analytics.KycResultAnalytics
import kyc.analytics.createLastResultEvent

class KycResultHandler(
    private val analytics: FirebaseAnalytics,
    private val tracker: CardLogoProvider,
    private val paymentsActivationManager: PaymentsActivationManager,
    private val analyticsLogger: LogSink<AnalyticsEvent, n_2>
) {
    fun onVerificationResult(status: KYCStatus) {
        // Only the exact VERIFIED value counts as success; every other status gets the log entries
        // alone.
        val verified = status == KYCStatus.VERIFIED
        // Both entries are added in one log block, before any success handling runs.
        analyticsLogger.log {
            entries += createLastResultEvent(status)
            entries += namedLog(
                "KYC Verification Result",
                KycResultAnalytics(status)
            )
        }
        if (verified) {
            dp0.a_2.a.b("account verified")
            tracker.trackEvent("KYC verification result (success)")
            analytics.logEvent("KYC_verification_result_success", null)
            // Activation is queued only when the manager reports it enabled; otherwise handling
            // ends after the success events.
            if (paymentsActivationManager.activationEnabled) {
                dp0.a_2.a.b("nfc present. try activating payments.")
                paymentsActivationManager.enqueueActivation()
            }
        }
    }
}
