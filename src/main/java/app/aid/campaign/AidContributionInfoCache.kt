/*
 * Fits the preference manager to the DataCache contract. Write, read and invalidate each hand off
 * directly to save, read and clear, so cached data lives only in the aid-campaigns preferences.
 */
package app.aid.campaign

import app.cache3.DataCache
import com.galnobex.aid.data.network.contract.AidContributionInfoResponse
import dj0.b_2
import dj0.k_2

internal class AidContributionInfoCache(private val aidCampaignPrefsManager: AidCampaignPrefsManager) : DataCache<AidContributionInfoResponse> {
	override fun write(obj: AidContributionInfoResponse): b_2 = aidCampaignPrefsManager.saveContributionInfo(obj)

	override fun invalidate(): b_2 = dj0.Interop.CompletableOf(aidCampaignPrefsManager.clear())

	override fun read(): k_2<AidContributionInfoResponse> = aidCampaignPrefsManager.readContributionInfo()
}
