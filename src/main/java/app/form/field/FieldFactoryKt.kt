package app.form.field

import analytics3.MoEngageCompositeLog
import analytics3.MoEngageEventLog
import analytics3.MoEngageUserAttributeLog
import analytics4.EventLog
import app.either2.Either
import fieldvalues.DateFieldValue
import java.time.LocalDate
import java.time.LocalDateTime

private object NowProvider : () -> LocalDateTime {
    override fun invoke() = LocalDateTime.now()
}

/**
 * Each record gets its own clock; dateTime is system time at first read, not at creation.
 */
fun createRecord(name: String, initializer: FieldBuilder.() -> Unit): MoEngageEventLog {
    val builder = FieldBuilder(name, lazy(NowProvider))
    initializer(builder)
    return MoEngageEventLog(
        name = builder.label,
        entries = builder.entries,
        extras = builder.extras,
        required = builder.required
    )
}

fun createFromSource(
    source: EventLog<Either.Left<Unit>>,
    initializer: FormField<Either.Left<Unit>>.() -> Unit
): MoEngageCompositeLog {
    // The log's time is read at most once, on first access to the field's clock.
    val field = FormField(Either.Left(Unit), lazy { source.now() })
    initializer(field)
    return MoEngageCompositeLog(
        events = field.events,
        attributes = field.pendingChanges
    )
}

fun createFromState(
    source: EventLog<Either.Right<String>>,
    initializer: FormField<Either.Right<String>>.() -> Unit
): MoEngageCompositeLog {
    // The name comes from the source log; the clock is that log's now(), cached after the first
    // read.
    val field = FormField(
        logName = Either.Right(source.logName.right),
        clock = lazy(SourceValueSupplier(source))
    )
    initializer(field)
    return MoEngageCompositeLog(
        events = field.events,
        attributes = field.pendingChanges
    )
}

fun createNamed(
    name: String,
    initializer: FormField<Either.Right<String>>.() -> Unit
): MoEngageCompositeLog {
    // A null clock makes the field use system time, taken at first read.
    val field = FormField(Either.Right(name), null)
    initializer(field)
    return MoEngageCompositeLog(
        events = field.events,
        attributes = field.pendingChanges
    )
}

fun birthdayField(birthday: LocalDate): MoEngageUserAttributeLog {
    return MoEngageUserAttributeLog(
        entry = DateFieldValue.LocalDateValue(birthday)
    )
}
