/*
 * Declares two Retrofit endpoints: applyCode POSTs a CheckPromoCode body to promo/apply-code, and
 * getAppliedCodeInfo GETs promo/applied-code-info. Both return t_2 over an Either whose left is an
 * ApiError over AccountErrorSource or PromoCodeSpecificError and whose right is a
 * PromoCodeInfoResponse.
 */
package app.promocode.mapping

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import com.galnobex.domain.data_types.union.Union
import com.galnobex.ui.promocode.data.network.contract.CheckPromoCode
import com.galnobex.ui.promocode.data.network.contract.PromoCodeInfoResponse
import com.galnobex.ui.promocode.data.network.contract.PromoCodeSpecificError
import app.either2.Either
import dj0.t_2
import errors.AccountErrorSource
import errors.ApiError

interface PromoCodeApi {
    @POST("promo/apply-code")
    fun applyCode(
        @Body checkPromoCode: CheckPromoCode,
    ): t_2<Either<ApiError<Union.U2<AccountErrorSource, PromoCodeSpecificError>>, PromoCodeInfoResponse>>

    @GET("promo/applied-code-info")
    fun getAppliedCodeInfo(): t_2<Either<ApiError<Union.U2<AccountErrorSource, PromoCodeSpecificError>>, PromoCodeInfoResponse>>
}
