/*
 * Declares the consents repository contract: a remote data source plus two fetch calls, each
 * returning g_2 wrapped around an Either of ApiError<AccountErrorSource> or the network response.
 */
package app.consents

import com.galnobex.marketing_consents.data.network.contract.MarketingConsentsResponse
import com.galnobex.marketing_consents.data.network.contract.PreAuthInfoResponse
import dj0.g_2
import app.either2.Either
import errors.AccountErrorSource
import errors.ApiError

interface MarketingConsentsRepository {

  val remoteDataSource: com.galnobex.marketing_consents.data.network.MarketingConsentsRemoteDataSource

  fun fetchConsents(): g_2<Either<ApiError<AccountErrorSource>, MarketingConsentsResponse>>

  /**
   * Unlike fetchConsents, this call takes a preAuthId string and yields a PreAuthInfoResponse.
   */
  fun fetchPreAuthInfo(
    preAuthId: String
  ): g_2<Either<ApiError<AccountErrorSource>, PreAuthInfoResponse>>
}
