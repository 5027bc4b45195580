/*
 * Contract for saving and reading back one stored contribution-info record, with clearing
 * inherited from Clearable.
 */
package app.aid.campaign

import com.galnobex.aid.data.network.contract.AidContributionInfoResponse
import app.common2.Clearable

interface AidCampaignPrefsManager : Clearable {
	fun saveContributionInfo(contributionInfoResponse: AidContributionInfoResponse): nj0.b_2
	fun readContributionInfo(): pj0.c_2<AidContributionInfoResponse>
}
