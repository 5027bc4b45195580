/*
 * Declares the promo-code data source: checking a given code and loading promo info. Both return a
 * g_2 of an Either holding either the typed API error or a PromoCodeInfoResponse, and the source
 * can be cleared through Clearable.
 */
package promocode

import com.galnobex.domain.data_types.union.Union
import com.galnobex.ui.promocode.data.network.contract.CheckPromoCode
import com.galnobex.ui.promocode.data.network.contract.PromoCodeInfoResponse
import com.galnobex.ui.promocode.data.network.contract.PromoCodeSpecificError
import dj0.g_2
import app.common2.Clearable
import errors.AccountErrorSource
import errors.ApiError
import app.either2.Either

interface PromoCodeRepository : Clearable {

    /**
     * Both methods share one result type, so the inner Either of either call fits
     * PromoCodeInfoMapper's input.
     */
    fun checkPromoCode(
        promoCode: CheckPromoCode
    ): g_2<Either<ApiError<Union.U2<AccountErrorSource, PromoCodeSpecificError>>,
            PromoCodeInfoResponse>>

    fun loadPromoInfo(invalidateCache: Boolean, applyPromoCode: Boolean):
            g_2<Either<ApiError<Union.U2<AccountErrorSource, PromoCodeSpecificError>>,
                    PromoCodeInfoResponse>>
}
