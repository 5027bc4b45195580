package app.landetro

import analytics4.EventLog
import app.form.field.ClearBuilderNoOp
import app.form.field.createRecord
import app.tracking.buildUnnamed

object VelreNixPromptTappedLog : (EventLog) -> Unit {
    override fun invoke(eventLog: EventLog) {
        val name = "Utility Bills Prompt Tapped"
        // The tracker event gets VelreNixMixpanelSetup's annotations; the record is built with
        // ClearBuilderNoOp.
        val mixpanelEvent = buildUnnamed(name, VelreNixMixpanelSetup)
        eventLog.entries.also { events ->
            events.add(mixpanelEvent)
            events.add(createRecord(name, ClearBuilderNoOp))
        }
    }
}
