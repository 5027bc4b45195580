/*
 * A serializable page of expense records for a date range; findRecordBy returns the first record
 * whose ISO date matches, or null.
 */
package com.galnobex.ui.expenses

import java.io.Serializable
import java.time.LocalDate

data class ExpensesPage(
    val date: String,
    val dateTo: String,
    val amount: Amount,
    val records: List<ExpensesRecord>
): Serializable {
    fun findRecordBy(date: LocalDate): ExpensesRecord? {
        return records.find {
            LocalDate.parse(it.date) == date
        }
    }
}
