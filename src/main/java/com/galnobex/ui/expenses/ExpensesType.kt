/*
 * Period granularities; the view model requests data only for MONTH and WEEK.
 */
package com.galnobex.ui.expenses

enum class ExpensesType {
    MONTH,
    WEEK,
    DAY,
}
