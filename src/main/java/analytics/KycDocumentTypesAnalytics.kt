/*
 * Records which document types a KYC limit verification started with. It appends two entries to
 * the EventLog, the mixpanelLog one first and then the moEngageLog one, both keyed
 * kyc_limit_verification_documents_type_started.
 */
package analytics

import analytics4.EventLog
import app.form.field.createFromState as moEngageLog
import app.tracking.buildFromLogName as mixpanelLog
import com.galnobex.kyc.documents_scan.domain.KYCVideoDocumentType
import analytics.moengage.event.FieldEntry
import analytics.moengage.event.FieldValue

internal class KycDocumentTypesAnalytics(
    private val documentTypes: List<KYCVideoDocumentType>,
) : Function1<EventLog, Unit> {
    override fun invoke(log: EventLog) {
        // Labels keep the order of documentTypes, and duplicates are kept. An empty list gives an
        // empty value in both entries.
        val documentTypesLabels = documentTypes.map { it.label }
        val mixpanelEvent = log.mixpanelLog {
            items += eventLog {
                // The whole label list goes in as one entry value, while the other branch wraps
                // each label separately.
                putEntry(newEntry("kyc_limit_verification_documents_type_started", documentTypesLabels))
            }
        }
        val logs = log.entries
        logs += mixpanelEvent
        logs += log.moEngageLog {
            events += eventLog {
                // MoEngage receives the labels as a list of wrapped text values.
                extras["kyc_limit_verification_documents_type_started"] =
                    documentTypesLabels.map { FieldValue.MoEngageStringValue(it) }.map { FieldEntry(it) }
            }
        }
    }
}
