/*
 * Runs a builder block against a fresh TrackedState or StateTracker and packages what the block
 * collected into a property event log or a MixpanelLog. Each call makes its own tracker, so
 * nothing carries over between builds.
 */
package app.tracking

import analytics3.MixpanelPropertyEventLog
import analytics3.MixpanelLog
import analytics3.MixpanelPeoplePropertyLog
import analytics3.MixpanelSuperPropertyLog
import analytics4.EventLog
import app.either2.Either.Left
import app.either2.Either.Right
import java.time.LocalDateTime

fun buildProperty(
        name: String,
        initializer: TrackedState.() -> Unit): MixpanelPropertyEventLog {
    val state = TrackedState(name)
    initializer(state)

    return MixpanelPropertyEventLog(state.name, state.values)
}

fun EventLog.buildWithInitialState(
        block: StateTracker.() -> Unit): MixpanelLog {
    // With Left(Unit), any call in the block that defaults its name from logName throws. The
    // lambda runs now() only when a timestamp is first read.
    val tracker = StateTracker(Left(Unit), lazy<LocalDateTime> { now() })
    block.invoke(tracker)

    return MixpanelLog(
            events = tracker.items,
            peopleProperties = tracker.annotations,
            superProperties = tracker.rules
    )
}

fun EventLog.buildNamed(
        name: String,
        block: StateTracker.() -> Unit): MixpanelLog {
    val tracker = StateTracker(Right(name), lazy<LocalDateTime> { now() })
    block.invoke(tracker)

    return MixpanelLog(
            events = tracker.items,
            peopleProperties = tracker.annotations,
            superProperties = tracker.rules
    )
}

/**
 * Uses the receiver's logName, which must be Right or the cast throws.
 */
fun EventLog.buildFromLogName(
        block: StateTracker.() -> Unit): MixpanelLog =
        buildNamed((logName as Right<String>).value, block)

/**
 * Works like buildNamed, but the timestamp falls back to the clock at its first read.
 */
fun buildUnnamed(name: String, block: StateTracker.() -> Unit): MixpanelLog {
    val tracker = StateTracker(Right(name))
    block.invoke(tracker)

    return MixpanelLog(
            events = tracker.items,
            peopleProperties = tracker.annotations,
            superProperties = tracker.rules
    )
}

/**
 * Unlike StateTracker.createOption, this takes value before name.
 */
fun createOption(value: Any?, name: String, overwriteIfExist: Boolean = true) = MixpanelPeoplePropertyLog(value, name, overwriteIfExist)
fun createRecord(value: Any?, name: String, overwriteIfExist: Boolean = true) = MixpanelSuperPropertyLog(value, name, overwriteIfExist)
