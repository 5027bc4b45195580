/*
 * Derives count, first-time and last-time people logs from a tracker's log name and timestamp, and
 * extends a state's name with a status name.
 */
package app.tracking

import analytics3.MixpanelPeopleIncrementalLog
import analytics3.MixpanelPeoplePropertyLog
import analytics4.Status2
import analytics4.name

fun StateTracker.countOf(
        altName: String? = null
): MixpanelPeopleIncrementalLog {
    // With logName Right("Signup") and no altName, the result is named "Signup Count" with
    // increment 1.0.
    val base = createIncremental()

    return MixpanelPeopleIncrementalLog(
            name = altName ?: "${base.name} Count",
            increment = base.increment
    )
}

fun StateTracker.firstTime(altName: String? = null): MixpanelPeoplePropertyLog {
    val base = createFromLogName(value = getTimestamp())

    return MixpanelPeoplePropertyLog.withName(base, altName ?: "First Time ${base.name}")
}

fun StateTracker.lastTime(altName: String? = null): MixpanelPeoplePropertyLog {
    val base = createFromLogName(value = getTimestamp(), overwriteIfExist = false)

    return MixpanelPeoplePropertyLog.withName(base, altName ?: "Last Time ${base.name}")
}

fun TrackedState.appendState(state: Status2) {
    // For name "Purchase" and a status named "Done", name becomes "Purchase Done".
    name = "$name ${state.name}"
}
