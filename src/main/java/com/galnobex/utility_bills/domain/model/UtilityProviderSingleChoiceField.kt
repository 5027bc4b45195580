/*
 * A single-choice provider field that keeps the user's entry in the mutable userInput.
 */
package com.galnobex.utility_bills.domain.model

data class UtilityProviderSingleChoiceField(
    val name: String,
    val title: String,
    val description: String?,
    val values: List<String>?,
    val regex: String?,
    override val isRequired: Boolean
) : UtilityProviderField() {
    /**
     * Returns true when userInput is null or empty. For example, "abc" gives false.
     */
    override fun isNullOrEmpty(): Boolean = userInput?.isEmpty() != false

    var userInput: String? = null
}
