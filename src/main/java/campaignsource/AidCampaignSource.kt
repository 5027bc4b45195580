package campaignsource

/** The aid-campaign data source that AidCampaignRepository stands for; its callers use no member of it. */
interface AidCampaignSource
