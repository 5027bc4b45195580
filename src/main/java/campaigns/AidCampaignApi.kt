package campaigns

/** The backend's aid-campaign API (RestClient service); no call of it is made through RemoteDataSource. */
interface AidCampaignApi
