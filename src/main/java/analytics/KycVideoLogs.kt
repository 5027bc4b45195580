/*
 * Builds the named analytics event for KYC video recording and defines the document-type labels
 * that the KYC analytics classes share. kycVideoRecordingEvent pairs the event name with a
 * KycVideoRecordingEvent. When that object is invoked on an EventLog, it appends a mixpanelLog
 * entry and then a moEngageLog entry, each holding the document type's label under the same key.
 */
package analytics

import analytics3.AnalyticsEvent2
import analytics4.EventLog
import analytics4.LogFactory.namedLog as analyticsLog
import app.form.field.stringValue
import app.form.field.createFromState as moEngageLog
import app.tracking.buildFromLogName as mixpanelLog
import com.galnobex.kyc.documents_scan.domain.KYCDocumentSide
import com.galnobex.kyc.documents_scan.domain.KYCVideoDocumentType

fun kycVideoRecordingEvent(documentType: KYCVideoDocumentType): AnalyticsEvent2 =
    analyticsLog("KYC Verification Video Recording", KycVideoRecordingEvent(documentType))

private class KycVideoRecordingEvent(
    private val documentType: KYCVideoDocumentType,
) : Function1<EventLog, Unit> {
    override fun invoke(log: EventLog) {
        val mixpanelEvent = log.mixpanelLog {
            items += eventLog {
                putEntry(newEntry("kyc_verification_video_recording_document_type", documentType.label))
            }
        }
        val logs = log.entries
        logs += mixpanelEvent
        logs += log.moEngageLog {
            events += eventLog {
                putEntry(stringValue("kyc_verification_video_recording_document_type", documentType.label))
            }
        }
    }
}

// Label sent to analytics for each document type.
internal val KYCVideoDocumentType.label: String
    get() = when (this) {
        is KYCVideoDocumentType.ID -> when (side) {
            // ID is the only type whose label depends on its side; for example, ID with side BACK
            // gives "ID Back".
            KYCDocumentSide.FRONT -> "ID Front"
            KYCDocumentSide.BACK -> "ID Back"
        }
        // The three address document types share one label, so their entries cannot be told apart.
        // Because this when has no else branch, adding a document type means adding a branch here.
        KYCVideoDocumentType.BankStatement,
        KYCVideoDocumentType.UtilityBill,
        KYCVideoDocumentType.UtilityBillOrBankStatement -> "Address Verification Document"
        KYCVideoDocumentType.Selfie -> "Selfie"
    }
