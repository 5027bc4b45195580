/*
 * Accepts an empty query or one of two or more characters; a single character such as "a" is
 * rejected.
 */
package com.galnobex.utility_bills.choose_provider.ui

object ShortQueryFilter : (String) -> Boolean {
    override fun invoke(query: String) = query.isEmpty() || query.length > 1
}
