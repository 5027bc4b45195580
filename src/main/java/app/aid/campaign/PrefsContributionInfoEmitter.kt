/*
 * Rebuilds the saved contribution-info record from its three preference strings, emits it to the
 * scope if present, and then always completes.
 */
package app.aid.campaign

import com.galnobex.aid.data.network.contract.AidContributionInfoResponse
import com.galnobex.aid.data.network.contract.AidContributionResponse
import com.galnobex.domain.money.Money
import currency.Currency2
import dj0.n_2
import java.math.BigDecimal

class PrefsContributionInfoEmitter(private val owner: AidCampaignPrefs) : n_2<AidContributionInfoResponse> {
	override fun a(scope: pj0.c_2.a_2<AidContributionInfoResponse>) {
		val prefs = owner.prefs

		// Any missing key makes the whole result null, so nothing is emitted. For example, a saved
		// percent and currency with no amount yields only completion.
		val contribution = prefs.getString(PREF_PERCENT_PER_TRANSACTION, null)?.let { perPercentTransaction ->
			val currency = prefs.getString(PREF_CURRENCY, null)?.let(Currency2::valueOf) ?: return@let null

			val amount = prefs.getString(PREF_AMOUNT, null)?.let { amount ->
				BigDecimal(amount)
			} ?: return@let null
			AidContributionInfoResponse(AidContributionResponse(Money(amount, currency), perPercentTransaction))
		}
		contribution?.let(scope::c)
		scope.a()
	}
}
