/*
 * Collects analytics entries made inside a builder block into three insertion-ordered sets: event
 * logs, people logs and super-property logs, which callers read after the block has run. Entries
 * that take a default name get it from logName. Timestamps come from one lazy value that is read
 * once and then shared, including with the states that eventLog makes.
 */
package app.tracking

import analytics3.EventLog
import analytics3.MixpanelPeopleIncrementalLog
import analytics3.MixpanelPeoplePropertyLog
import analytics3.MixpanelPropertyEventLog
import analytics3.MixpanelSuperPropertyLog
import analytics3.PeopleLog
import analytics4.Fluent
import app.either2.Either
import app.either2.Either.Right
import java.time.LocalDateTime

class StateTracker(
    val logName: Either<Unit, String>,
    timestamp: Lazy<LocalDateTime>? = null
) : Fluent<Any, StateTracker> {
    object DefaultNowSupplier : () -> LocalDateTime {
        override fun invoke(): LocalDateTime = LocalDateTime.now()
    }

    /**
     * Without a given timestamp, the clock is read at the first getTimestamp call, and later calls
     * return that same value.
     */
    private val timestampLazy: Lazy<LocalDateTime> = timestamp ?: lazy(DefaultNowSupplier)

    fun getTimestamp(): LocalDateTime = timestampLazy.value

    /**
     * The default name needs logName to be Right, and a Left makes the cast throw
     * ClassCastException. TimestampSupplier ties the state's createdAt to this tracker's
     * timestamp, so both report the same moment.
     */
    fun eventLog(
        name: String = (logName as Right<String>).value,
        block: TrackedState.() -> Unit = NoOpTrackerInitializer
    ): MixpanelPropertyEventLog {
        val lazyTimestamp = lazy(TimestampSupplier(this))
        val state = TrackedState(name, lazyTimestamp)
        block(state)

        return MixpanelPropertyEventLog(state.name, state.values)
    }

    fun createIncremental(
        name: String = (logName as Right<String>).value,
        increment: Double = 1.0) = MixpanelPeopleIncrementalLog(name, increment)

    /**
     * This takes name before value but passes them to the constructor as value, then name.
     */
    fun createOption(
            name: String,
            value: Any?,
            overwriteIfExist: Boolean = true
    ): MixpanelPeoplePropertyLog = MixpanelPeoplePropertyLog(value, name, overwriteIfExist)

    fun createFromLogName(
            value: Any?,
            overwriteIfExist: Boolean = true
    ): MixpanelPeoplePropertyLog = MixpanelPeoplePropertyLog(value, (logName as Right<String>).value, overwriteIfExist)

    /**
     * Linked sets keep insertion order and drop an entry equal to one already added.
     */
    val items = linkedSetOf<EventLog>()
    val annotations = linkedSetOf<PeopleLog>()
    val rules = linkedSetOf<MixpanelSuperPropertyLog>()

    fun addItem(k: EventLog) {
        items.add(k)
    }

    fun addAnnotation(n: PeopleLog) {
        annotations.add(n)
    }

    fun addRule(r: MixpanelSuperPropertyLog) {
        rules.add(r)
    }
}
