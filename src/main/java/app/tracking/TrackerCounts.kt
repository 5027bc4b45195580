package app.tracking

import analytics3.MixpanelPeopleIncrementalLog
import analytics3.MixpanelPeoplePropertyLog
import analytics4.Status2
import analytics4.statusName
import app.either2.Either.Right

fun StateTracker<Right<String>>.countOf(
        altName: String? = null
): MixpanelPeopleIncrementalLog {
    val base = createIncremental()

    return MixpanelPeopleIncrementalLog(
            name = altName ?: "${base.name} Count",
            increment = base.increment
    )
}

fun StateTracker<Right<String>>.firstTime(altName: String? = null): MixpanelPeoplePropertyLog {
    val base = createFromLogName(value = getTimestamp())

    return base.withName(name = altName ?: "First Time ${base.name}")
}

fun StateTracker<Right<String>>.lastTime(altName: String? = null): MixpanelPeoplePropertyLog {
    // overwriteIfExist is false here, while firstTime keeps the default true.
    val base = createFromLogName(value = getTimestamp(), overwriteIfExist = false)

    return base.withName(name = altName ?: "Last Time ${base.name}")
}

fun TrackedState.appendState(state: Status2<*>) {
    // Appends with a space, so "Login" becomes "Login " followed by the status name.
    name = "$name ${statusName(state)}"
}
