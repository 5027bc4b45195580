/*
 * Declares a campaign source built from an optional local source, a data source and a
 * contribution-info cache, with no members of its own.
 */
package app.aid.campaign

import app.cache3.DataCache
import campaignsource.AidCampaignSource
import com.galnobex.aid.data.network.contract.AidContributionInfoResponse
import com.galnobex.network_2.DataSource
import localsource.AidCampaignLocalSource

class AidCampaignRepository(
	private val localSource: AidCampaignLocalSource?,
	private val dataSource: DataSource,
	private val aidContributionInfoCache: DataCache<AidContributionInfoResponse>,
) : AidCampaignSource
