/*
 * A serializable expense entry with date strings, an optional value and its categories.
 */
package com.galnobex.ui.expenses

import java.io.Serializable
import java.math.BigDecimal

data class ExpensesRecord(
    val date: String,
    val dateTo: String?,
    val value: BigDecimal?,
    val categories: List<Category>
): Serializable
