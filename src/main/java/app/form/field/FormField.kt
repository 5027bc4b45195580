/*
 * Gathers the events and user attribute changes produced while a block runs on one field, for a
 * factory to bundle into a composite log. Both sets keep insertion order and ignore duplicates.
 * eventLog builds an event whose time comes from this field's clock.
 */
package app.form.field

import analytics3.FieldDefinition
import analytics3.MoEngageAttributeLog
import analytics3.MoEngageEventLog
import analytics4.Fluent
import app.either2.Either
import analytics.moengage.event.FieldEntry
import analytics.moengage.event.FieldValue
import java.time.LocalDateTime

class FormField(
    val logName: Either<Unit, String>,
    clock: Lazy<LocalDateTime>?,
) : Fluent<FieldEntry, FormField>,
    FieldHolder<FormField>
{
    /**
     * The clock is lazy, so the time is fixed at its first read and shared by every event built
     * from this field.
     */
    internal val clock = clock ?: lazy(CurrentTimeSupplier)
    val events = LinkedHashSet<MoEngageEventLog>()
    val pendingChanges = LinkedHashSet<MoEngageAttributeLog>()

    internal fun addChange(change: MoEngageAttributeLog) {
        pendingChanges.add(change)
    }

    // Name and clock are taken from the field this is called on
    fun eventLog(
        name: String = (logName as Either.Right<String>).value,
        block: FieldBuilder.() -> Unit = BuilderNoOp
    ): MoEngageEventLog {
        // The default name casts logName to Right, so calling eventLog without a name on a field
        // built with Left throws ClassCastException.
        val dateTimeSupplier = LazyDateTimeSupplier(this)
        val builder = FieldBuilder(
            name = name,
            dateTimeLazy = lazy(dateTimeSupplier)
        )
        block(builder)
        return MoEngageEventLog(
            name = builder.label,
            properties = builder.entries,
            listValueProperties = builder.extras,
            isInteractive = builder.required
        )
    }

    private object CurrentTimeSupplier : () -> LocalDateTime {
        override fun invoke() = LocalDateTime.now()
    }
}

fun FormField.intField(name: String, value: Int) =
    FieldDefinition(name, FieldEntry(FieldValue.IntValue(value)))

fun FormField.dateTimeField(name: String, value: LocalDateTime) =
    FieldDefinition(name, FieldEntry(FieldValue.DateTimeValue(value)))
