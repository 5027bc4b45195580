/*
 * The two outcomes of the source-of-funds flow: a chosen source, or dismissal.
 */
package app.kyc.fundsource

import com.galnobex.kyc.domain.model.SourceOfFunds

sealed class SourceOfFundsResult {
	data class SourceOfFundsSelected(val sourceOfFunds: SourceOfFunds) : SourceOfFundsResult()
	object Dismissed : SourceOfFundsResult()
}
