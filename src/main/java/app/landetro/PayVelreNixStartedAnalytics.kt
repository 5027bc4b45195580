/*
 * Adds two entries to an EventLog for the payment-start event: a people increment of 1.0 on a
 * counter named after the event plus " Count", then a record built with ClearBuilderNoOp.
 */
package app.landetro

import analytics3.MixpanelPeopleIncrementalLog
import analytics4.EventLog
import app.form.field.ClearBuilderNoOp
import app.form.field.createRecord

object PayVelreNixStartedAnalytics : Function1<EventLog, Unit> {
    override fun invoke(eventLog: EventLog) {
        val name = "Pay Utility Bills Started"
        eventLog.entries.also { events ->
            events.add(MixpanelPeopleIncrementalLog(name + " Count", 1.0))
            events.add(createRecord(name, ClearBuilderNoOp))
        }
    }
}
