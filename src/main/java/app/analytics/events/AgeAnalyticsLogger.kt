/*
 * Builds two entries for one age and appends both to the given EventLog. The first comes from
 * buildWithInitialState and holds an "Age at Sign Up" option and record. The second comes from
 * createFromSource and holds an int field with the same label.
 */
package app.analytics.events

import analytics4.EventLog
import app.tracking.buildWithInitialState
import app.tracking.createRecord as record
import app.form.field.createFromSource as entry
import app.form.field.intField

class AgeAnalyticsLogger(
    val age: Int
) : (EventLog) -> Unit {
    override fun invoke(log: EventLog) {
        with(log) {
            val mp = buildWithInitialState {
                annotations += createOption("Age at Sign Up", age, false)
                rules += record(age, "Age at Sign Up", false)
            }
            entries += mp
            val mo = entry {
                pendingChanges += intField("Age at Sign Up", age)
            }
            entries += mo
        }
    }
}
