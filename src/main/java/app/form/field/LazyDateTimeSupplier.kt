/*
 * Supplies a builder's time by reading its FormField's shared lazy clock.
 */
package app.form.field

import java.time.LocalDateTime

internal class LazyDateTimeSupplier(
    val source: FormField,
) : () -> LocalDateTime {
    override fun invoke() = source.clock.value
}
