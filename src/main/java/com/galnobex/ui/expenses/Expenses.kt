/*
 * Groups the current, previous and next expense pages with their paging data.
 */
package com.galnobex.ui.expenses

import java.io.Serializable
import java.math.BigDecimal

data class Expenses(
  val paging: Paging,
  val current: ExpensesPage,
  val prev: ExpensesPage,
  val next: ExpensesPage
) : Serializable {
  /**
   * Computed once at construction. compareTo ignores scale, so 0.00 counts as zero.
   */
  val isEmptyState: Boolean = paging.page == 1 && paging.total == 1 && current.amount.value.compareTo(BigDecimal.ZERO) == 0
}
