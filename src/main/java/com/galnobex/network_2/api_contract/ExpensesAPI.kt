/*
 * Declares Retrofit GETs for expense statistics under "stats/", keyed by year plus either a week
 * or a month. The two summary calls return totals, and the two calls with an extra category
 * segment return that category's transactions. Values fill the path in order year, period,
 * category.
 */
package com.galnobex.network_2.api_contract

import retrofit2.http.GET
import retrofit2.http.Path
import com.galnobex.mpsdk.pasapi.legacy.ExpenseTransactions
import com.galnobex.ui.expenses.Expenses
import kotlinx.coroutines.Deferred

private const val PAYMENTS_API_PATH = "stats/"

interface ExpensesAPI {
    /**
     * Year and week replace their placeholders as path segments; Retrofit rejects a null path
     * value with an exception at call time, so callers must pass non-null strings despite the
     * nullable types.
     */
    @GET("${PAYMENTS_API_PATH}{year}/week/{week}")
    fun getExpensesForWeek(
        @Path("year") year: String?,
        @Path("week") week: String?): Deferred<Expenses>

    @GET("${PAYMENTS_API_PATH}{year}/month/{month}")
    fun getExpensesForMonth(
        @Path("year") year: String?,
        @Path("month") month: String?): Deferred<Expenses>

    /**
     * The category becomes the final path segment and, by Retrofit's default, is URL-encoded, so
     * spaces or slashes in it do not split the path.
     */
    @GET("${PAYMENTS_API_PATH}{year}/week/{week}/{category}")
    fun getExpenseTrxForWeek(
        @Path("year") year: String?,
        @Path("week") week: String?,
        @Path("category") category: String?): Deferred<ExpenseTransactions>

    @GET("${PAYMENTS_API_PATH}{year}/month/{month}/{category}")
    fun getExpenseTrxForMonth(
        @Path("year") year: String?,
        @Path("month") month: String?,
        @Path("category") category: String?): Deferred<ExpenseTransactions>
}
