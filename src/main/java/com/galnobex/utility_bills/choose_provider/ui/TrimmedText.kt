/*
 * Strips surrounding whitespace, so "  gas " becomes "gas" and blank input becomes empty.
 */
package com.galnobex.utility_bills.choose_provider.ui

object TrimmedText : (String) -> String {
    override fun invoke(query: String): String = query.trim()
}
