/*
 * Orders dates newest first by swapping the arguments, so a later date compares as smaller.
 */
package app.transactions.pipeline

import java.time.LocalDate

object DateDescendingComparator : Function2<LocalDate, LocalDate, Int> {
    override fun invoke(a: LocalDate, b: LocalDate): Int {
        return b.compareTo(a)
    }
}
