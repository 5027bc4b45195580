/*
 * Forwards each search text to the given subject by calling its b.
 */
package com.galnobex.utility_bills.choose_provider.ui

import ck0.b_2

class SearchTextConsumer(private val subject: b_2<String>) : (String) -> Unit {
    override fun invoke(text: String) { subject.b(text) }
}
