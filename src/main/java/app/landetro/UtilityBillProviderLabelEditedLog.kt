/*
 * Adds the label-edit event to an EventLog twice under the same name and with the same two label
 * values. The first entry is built by buildUnnamed with BillProviderLabelEditedMixpanelLog, and
 * the second is built by createRecord with BillProviderLabelEditedMoEngageLog.
 */
package app.landetro

import analytics4.EventLog
import app.form.field.createRecord
import app.tracking.buildUnnamed

internal class UtilityBillProviderLabelEditedLog(
    private val label: String?,
    private val newLabelName: String?
) : (EventLog) -> Unit {
    override fun invoke(eventLog: EventLog) {
        eventLog.add(
            buildUnnamed(
                "Utility Bill Provider Label Edited",
                BillProviderLabelEditedMixpanelLog(label = label, newLabelName = newLabelName)
            )
        )
        eventLog.add(
            createRecord(
                "Utility Bill Provider Label Edited",
                BillProviderLabelEditedMoEngageLog(label = label, newLabelName = newLabelName)
            )
        )
    }
}
