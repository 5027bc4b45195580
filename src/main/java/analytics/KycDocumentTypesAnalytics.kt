package analytics

import analytics4.EventLog
import app.form.field.moEngageLog
import app.tracking.mixpanelLog
import com.galnobex.kyc.documents_scan.domain.KYCVideoDocumentType
import fields.FieldEntry
import fields.FieldValue

internal class KycDocumentTypesAnalytics(
    private val documentTypes: List<KYCVideoDocumentType>,
) : Function1<EventLog, Unit> {
    override fun invoke(log: EventLog) {
        // Labels keep the input order. Duplicates pass through, and an empty list sends an empty
        // value.
        val documentTypesLabels = documentTypes.map { it.label }
        val mixpanelEvent = log.mixpanelLog {
            items += eventLog {
                // Mixpanel gets the plain label list, while MoEngage gets the wrapped form below.
                add(property("kyc_limit_verification_documents_type_started", documentTypesLabels))
            }
        }
        val logs = log.items
        logs += mixpanelEvent
        logs += log.moEngageLog {
            names += eventLog {
                // MoEngage receives the labels as a list of wrapped text values.
                attributes["kyc_limit_verification_documents_type_started"] =
                    documentTypesLabels.map { FieldValue.Text(it) }.map { FieldEntry(it) }
            }
        }
    }
}
