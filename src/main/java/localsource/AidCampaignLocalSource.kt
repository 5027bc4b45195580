package localsource

/** Local store of aid-campaign data an AidCampaignRepository may be given; its callers use no member of it. */
interface AidCampaignLocalSource
