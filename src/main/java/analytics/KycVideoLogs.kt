package analytics

import analytics3.AnalyticsEvent2
import analytics4.EventLog
import analytics4.analyticsLog
import app.form.field.moEngageLog
import app.tracking.mixpanelLog
import com.galnobex.kyc.documents_scan.domain.KYCDocumentSide
import com.galnobex.kyc.documents_scan.domain.KYCVideoDocumentType

/**
 * The event name is fixed. Only the document type label changes between calls.
 */
fun kycVideoRecordingEvent(documentType: KYCVideoDocumentType): AnalyticsEvent2 =
    analyticsLog("KYC Verification Video Recording", KycVideoRecordingEvent(documentType))

private class KycVideoRecordingEvent(
    private val documentType: KYCVideoDocumentType,
) : Function1<EventLog, Unit> {
    override fun invoke(log: EventLog) {
        val mixpanelEvent = log.mixpanelLog {
            items += eventLog {
                add(property("kyc_verification_video_recording_document_type", documentType.label))
            }
        }
        val logs = log.items
        logs += mixpanelEvent
        logs += log.moEngageLog {
            names += eventLog {
                add(attribute("kyc_verification_video_recording_document_type", documentType.label))
            }
        }
    }
}

// Label sent to analytics for each document type.
internal val KYCVideoDocumentType.label: String
    get() = when (this) {
        is KYCVideoDocumentType.ID -> when (side) {
            // Only ID labels depend on side. This when is exhaustive, so a new side stops
            // compilation.
            KYCDocumentSide.FRONT -> "ID Front"
            KYCDocumentSide.BACK -> "ID Back"
        }
        // The three address document types share one label, so analytics cannot tell them apart.
        KYCVideoDocumentType.BankStatement,
        KYCVideoDocumentType.UtilityBill,
        KYCVideoDocumentType.UtilityBillOrBankStatement -> "Address Verification Document"
        KYCVideoDocumentType.Selfie -> "Selfie"
    }
