package app.promocode.mapping

import com.galnobex.domain.data_types.union.Union
import com.galnobex.ui.promocode.data.network.contract.CheckPromoCode
import com.galnobex.ui.promocode.data.network.contract.PromoCodeInfoResponse
import com.galnobex.ui.promocode.data.network.contract.PromoCodeSpecificError
import app.either2.Either
import dj0.t_2
import errors.AccountErrorSource
import errors.ApiError

/**
 * Both calls share one result shape. Left holds an ApiError whose source is an account error or a
 * promo-code-specific error. Right holds the code info.
 */
interface PromoCodeApi {
    @bp0.o_2("promo/apply-code")
    fun applyCode(
        @bp0.a_2 checkPromoCode: CheckPromoCode,
    ): t_2<Either<ApiError<Union.U2<AccountErrorSource, PromoCodeSpecificError>>, PromoCodeInfoResponse>>

    @bp0.f_2("promo/applied-code-info")
    fun getAppliedCodeInfo(): t_2<Either<ApiError<Union.U2<AccountErrorSource, PromoCodeSpecificError>>, PromoCodeInfoResponse>>
}
