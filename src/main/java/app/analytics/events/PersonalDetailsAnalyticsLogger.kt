package app.analytics.events

import analytics4.EventLog
import analytics4.Message
import analytics4.Status2 as Status
import app.tracking.buildFromLogName
import app.tracking.stateProperty
import logstate.stateAttribute
import moengage.eventEntry

class PersonalDetailsAnalyticsLogger(
    val state: Status,
    val status: Message?,
    val abandoned: Boolean,
) : (EventLog) -> Unit {
    override fun invoke(log: EventLog) {
        with(log) {
            val mp = buildFromLogName {
                events += eventLog {
                    stateProperty(state)
                    // The finished date is added only for Status.Finished. Status and abandoned
                    // are checked separately, so a finished, abandoned step carries both dates.
                    if (state is Status.Finished) {
                        add(property("date_enter_personal_details_finished", createdAt))
                    }
                    status?.let {
                        add(property("status_enter_personal_details_finished", it.value))
                    }
                    if (abandoned) {
                        add(property("date_enter_personal_details_abandoned", createdAt))
                    }
                }
            }
            entries += mp
            // This block mirrors the one above, field for field. Change both together so the two
            // entries stay matched.
            val mo = eventEntry {
                events += eventLog {
                    stateAttribute(state)
                    if (state is Status.Finished) {
                        add(dateAttribute("date_enter_personal_details_finished", dateTime))
                    }
                    status?.let {
                        add(attribute("status_enter_personal_details_finished", it.value))
                    }
                    if (abandoned) {
                        add(dateAttribute("date_enter_personal_details_abandoned", dateTime))
                    }
                }
            }
            entries += mo
        }
    }
}
