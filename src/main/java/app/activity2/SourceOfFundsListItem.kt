/*
 * Pairs a row's label with the source of funds it represents; equality covers both fields.
 */
package app.activity2

import com.galnobex.kyc.domain.model.SourceOfFunds

data class SourceOfFundsListItem(val text: String, val sourceOfFunds: SourceOfFunds)
