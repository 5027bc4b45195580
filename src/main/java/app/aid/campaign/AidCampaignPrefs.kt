/*
 * Keeps one contribution-info record in a private preferences file named aid-campaigns. Each
 * method passes itself and its input to a handler class that does the preference work through the
 * prefs field.
 */
package app.aid.campaign

import android.content.Context
import com.galnobex.aid.data.network.contract.AidContributionInfoResponse

internal const val PREF_PERCENT_PER_TRANSACTION = "percent-per-transaction"
internal const val PREF_AMOUNT = "amount"
internal const val PREF_CURRENCY = "currency"

class AidCampaignPrefs(context: Context) : AidCampaignPrefsManager {
	internal val prefs = context.getSharedPreferences("aid-campaigns", Context.MODE_PRIVATE)

	override fun saveContributionInfo(contributionInfoResponse: AidContributionInfoResponse): nj0.b_2 = nj0.b_2(SaveContributionInfoOnSubscribe(this, contributionInfoResponse))

	override fun readContributionInfo(): pj0.c_2<AidContributionInfoResponse> = pj0.c_2(PrefsContributionInfoEmitter(this))

	/**
	 * Kind 0 selects the aid-campaign branch of ClearPrefsOnSubscribe, which empties this object's
	 * prefs.
	 */
	override fun clear(): dj0.b_2 = nj0.b_2(ClearPrefsOnSubscribe(this, 0))
}
