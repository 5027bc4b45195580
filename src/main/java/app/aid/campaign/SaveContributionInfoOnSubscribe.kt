/*
 * Writes one contribution-info record as three preference strings under the keys that
 * PrefsContributionInfoEmitter reads, then signals the subscriber.
 */
package app.aid.campaign

import com.galnobex.aid.data.network.contract.AidContributionInfoResponse
import dj0.c_2
import dj0.e_2

class SaveContributionInfoOnSubscribe(
	private val owner: AidCampaignPrefs,
	private val contributionInfoResponse: AidContributionInfoResponse,
) : e_2 {
	override fun subscribe(cs: c_2) {
		with(owner.prefs.edit()) {
			putString(PREF_PERCENT_PER_TRANSACTION, contributionInfoResponse.contribution.percentPerTransaction)
			putString(PREF_AMOUNT, contributionInfoResponse.contribution.amount.value.toString())
			putString(PREF_CURRENCY, contributionInfoResponse.contribution.amount.currency.name)
			// apply() commits to memory at once but writes to disk in the background, so the
			// signal below can fire before the disk write finishes.
			apply()
		}
		(cs as nj0.b_2.a_2).a()
	}
}
