/*
 * Turns one personal-details step into two entries appended to the EventLog. The first comes from
 * buildFromLogName and the second from createFromState. Each entry wraps one eventLog that gets
 * the state, plus a finished date, a status value and an abandoned date when those apply.
 */
package app.analytics.events

import analytics4.EventLog
import analytics4.Message2 as Message
import analytics4.Status2 as Status
import app.tracking.buildFromLogName
import app.tracking.appendState as stateProperty
import app.form.field.appendStatus as stateAttribute
import app.form.field.createFromState as eventEntry
import app.form.field.dateTimeValue
import app.form.field.stringValue

class PersonalDetailsAnalyticsLogger(
    val state: Status,
    val status: Message?,
    val abandoned: Boolean,
) : (EventLog) -> Unit {
    override fun invoke(log: EventLog) {
        with(log) {
            val mp = buildFromLogName {
                items += eventLog {
                    stateProperty(state)
                    // Only a Finished state gets a finished date. The first entry stamps it with
                    // createdAt and the second with dateTime.
                    if (state is Status.Finished) {
                        putEntry(newEntry("date_enter_personal_details_finished", createdAt))
                    }
                    // A null status adds no status field to either entry.
                    status?.let {
                        putEntry(newEntry("status_enter_personal_details_finished", it.value))
                    }
                    // Abandoned is checked separately from the state, so a finished and abandoned
                    // call records both dates.
                    if (abandoned) {
                        putEntry(newEntry("date_enter_personal_details_abandoned", createdAt))
                    }
                }
            }
            entries += mp
            val mo = eventEntry {
                events += eventLog {
                    stateAttribute(state)
                    if (state is Status.Finished) {
                        putEntry(dateTimeValue("date_enter_personal_details_finished", dateTime))
                    }
                    status?.let {
                        putEntry(stringValue("status_enter_personal_details_finished", it.value))
                    }
                    if (abandoned) {
                        putEntry(dateTimeValue("date_enter_personal_details_abandoned", dateTime))
                    }
                }
            }
            entries += mo
        }
    }
}
