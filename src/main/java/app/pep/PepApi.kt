/*
 * Two Retrofit calls, each a Single: reading the declaration categories and posting the filled
 * declaration.
 */
package app.pep

import app.either2.Either
import com.galnobex.kyc.pep.data.network.contract.SydaVikBody
import com.galnobex.kyc.pep.domain.model.MitaVio
import dj0.t_2 as Single
import errors.AccountErrorSource
import errors.ApiError
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST

/** The server's politically-exposed-person declaration API. */
interface PepApi {
    @GET("kyc/pep/categories")
    fun getPepCategories(): Single<MitaVio>

    /**
     * Left holds an ApiError of the account kind; Right carries nothing but Unit.
     */
    @POST("kyc/pep/declaration")
    fun sendPepDeclaration(@Body body: SydaVikBody): Single<Either<ApiError<AccountErrorSource>, Unit>>
}
