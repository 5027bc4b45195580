package app.consents

import com.galnobex.marketing_consents.data.network.MarketingConsentsRemoteDataSource

/** The consents repository over the wallet API's consents calls: the user's consents and a phone number's pre-auth info. */
class MarketingConsentsRepositoryImpl(
  override val remoteDataSource: MarketingConsentsRemoteDataSource
) : MarketingConsentsRepository {

  override fun fetchConsents() = remoteDataSource.marketingConsentsService.fetchConsents().k()

  override fun fetchPreAuthInfo(preAuthId: String) = remoteDataSource.marketingConsentsService.fetchPreAuthInfo(preAuthId).k()
}
