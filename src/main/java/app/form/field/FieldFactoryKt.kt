/*
 * These entry points run a caller's block on a fresh builder or form field and wrap what it
 * collected into logs. createRecord yields one event. The three FormField variants differ only in
 * the log name and clock they give the field, and each then bundles the field's events and pending
 * attribute changes into a composite log.
 */
package app.form.field

import analytics3.MoEngageCompositeLog
import analytics3.MoEngageEventLog
import analytics3.MoEngageUserAttributeLog
import analytics.moengage.event.UserAttribute
import analytics4.EventLog
import app.either2.Either
import java.time.LocalDate
import java.time.LocalDateTime

private object NowProvider : () -> LocalDateTime {
    override fun invoke() = LocalDateTime.now()
}

fun createRecord(name: String, initializer: FieldBuilder.() -> Unit): MoEngageEventLog {
    val builder = FieldBuilder(name, lazy(NowProvider))
    initializer(builder)
    return MoEngageEventLog(
        name = builder.label,
        properties = builder.entries,
        listValueProperties = builder.extras,
        isInteractive = builder.required
    )
}

fun EventLog.createFromSource(
    initializer: FormField.() -> Unit
): MoEngageCompositeLog {
    // Left(Unit) supplies no default name, so eventLog calls in the block need an explicit name.
    // The receiver's now() is evaluated on first use.
    val field = FormField(Either.Left(Unit), lazy { now() })
    initializer(field)
    return MoEngageCompositeLog(
        events = field.events,
        peopleProperties = field.pendingChanges
    )
}

fun EventLog.createFromState(
    initializer: FormField.() -> Unit
): MoEngageCompositeLog {
    // This keeps the receiver's own name and reads its time through SourceValueSupplier.
    val field = FormField(
        logName = logName,
        clock = lazy(SourceValueSupplier(this))
    )
    initializer(field)
    return MoEngageCompositeLog(
        events = field.events,
        peopleProperties = field.pendingChanges
    )
}

fun createNamed(
    name: String,
    initializer: FormField.() -> Unit
): MoEngageCompositeLog {
    // With a null clock, FormField falls back to the current system time.
    val field = FormField(Either.Right(name), null)
    initializer(field)
    return MoEngageCompositeLog(
        events = field.events,
        peopleProperties = field.pendingChanges
    )
}

fun birthdayField(birthday: LocalDate): MoEngageUserAttributeLog {
    return MoEngageUserAttributeLog(
        UserAttribute.Birthday(birthday)
    )
}
