/*
 * Adds two entries named PEP Declaration Resubmit to an EventLog, one from buildProperty and one
 * from createNamed, each given a no-op argument.
 */
package app.fragment

import analytics4.EventLog
import app.form.field.FieldNoOp
import app.form.field.createNamed
import app.tracking.NoOpStateInitializer
import app.tracking.buildProperty

object PepResubmitLogger : (EventLog) -> Unit {
    private const val eventName = "PEP Declaration Resubmit"

    override fun invoke(p1: EventLog) {
        p1.entries += buildProperty(eventName, NoOpStateInitializer)
        p1.entries += createNamed(eventName, FieldNoOp)
    }
}
