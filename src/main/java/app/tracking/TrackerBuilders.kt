package app.tracking

import analytics3.CommonProfileData
import analytics3.MixpanelLog
import analytics3.MixpanelPeoplePropertyLog
import analytics3.MixpanelSuperPropertyLog
import analytics4.LogSource
import app.either2.Either.Left
import app.either2.Either.Right
import java.time.LocalDateTime

fun buildProperty(
        name: String,
        initializer: TrackedState.() -> Unit): CommonProfileData {
    // No timestamp is given, so createdAt is the clock time at first read.
    val state = TrackedState(name)
    initializer(state)

    return CommonProfileData(state.name, state.values)
}

fun LogSource<Left<Unit>>.buildWithInitialState(
        block: StateTracker<Left<Unit>>.() -> Unit): MixpanelLog {
    // now() runs only when the timestamp is first read, then stays cached.
    val tracker = StateTracker(Left(Unit), lazy<LocalDateTime> { now() })
    block.invoke(tracker)

    // Carries whatever the block added, in insertion order.
    return MixpanelLog(
            items = tracker.items,
            annotations = tracker.annotations,
            rules = tracker.rules
    )
}

fun LogSource<Right<String>>.buildNamed(
        name: String,
        block: StateTracker<Right<String>>.() -> Unit): MixpanelLog {
    // As with the unnamed variant, now() runs only on first timestamp read.
    val tracker = StateTracker<Right<String>>(Right(name), lazy<LocalDateTime> { now() })
    block.invoke(tracker)

    return MixpanelLog(
            items = tracker.items,
            annotations = tracker.annotations,
            rules = tracker.rules
    )
}

fun LogSource<Right<String>>.buildFromLogName(
        block: StateTracker<Right<String>>.() -> Unit): MixpanelLog =
        buildNamed(logName.value, block)

fun buildUnnamed(name: String, block: StateTracker<Right<String>>.() -> Unit): MixpanelLog {
    // Not tied to a LogSource, so the timestamp falls back to LocalDateTime.now() on first read.
    val tracker = StateTracker<Right<String>>(Right(name))
    block.invoke(tracker)

    return MixpanelLog(
            items = tracker.items,
            annotations = tracker.annotations,
            rules = tracker.rules
    )
}

/**
 * Both default to overwriting an existing value of the same name.
 */
fun createOption(value: Any?, name: String, overwriteIfExist: Boolean = true) = MixpanelPeoplePropertyLog(value, name, overwriteIfExist)
fun createRecord(value: Any?, name: String, overwriteIfExist: Boolean = true) = MixpanelSuperPropertyLog(value, name, overwriteIfExist)
