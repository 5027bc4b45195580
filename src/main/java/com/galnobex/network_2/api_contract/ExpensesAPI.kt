package com.galnobex.network_2.api_contract

import bp0.f_2
import bp0.s_2
import com.galnobex.mpsdk.pasapi.legacy.ExpenseTransactions
import com.galnobex.ui.expenses.Expenses
import kotlinx.coroutines.Deferred

private const val PAYMENTS_API_PATH = "stats/"

interface ExpensesAPI {
    /**
     * Each {name} in the path must match the string in one parameter tag exactly.
     */
    @f_2("${PAYMENTS_API_PATH}{year}/week/{week}")
    fun getExpensesForWeek(
        @s_2("year") year: String?,
        @s_2("week") week: String?): Deferred<Expenses>

    /**
     * The month variant has the same year segment; only the middle literal differs.
     */
    @f_2("${PAYMENTS_API_PATH}{year}/month/{month}")
    fun getExpensesForMonth(
        @s_2("year") year: String?,
        @s_2("month") month: String?): Deferred<Expenses>

    /**
     * The extra category segment returns ExpenseTransactions instead of Expenses.
     */
    @f_2("${PAYMENTS_API_PATH}{year}/week/{week}/{category}")
    fun getExpenseTrxForWeek(
        @s_2("year") year: String?,
        @s_2("week") week: String?,
        @s_2("category") category: String?): Deferred<ExpenseTransactions>

    @f_2("${PAYMENTS_API_PATH}{year}/month/{month}/{category}")
    fun getExpenseTrxForMonth(
        @s_2("year") year: String?,
        @s_2("month") month: String?,
        @s_2("category") category: String?): Deferred<ExpenseTransactions>
}
