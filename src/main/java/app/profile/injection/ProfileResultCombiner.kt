/*
 * Merges the profile–KYC result and the promo-code result into one Either for ProfileStateReducer.
 * Both inputs share the ApiResult<AccountErrorSource> error type, so the merged result keeps that
 * type. ProfilePromoPairer nests the two success values.
 */
package app.profile.injection

import app.either2.Either
import app.either2.zipWith
import com.galnobex.kyc.data.network.contract.KYCInfo
import com.galnobex.profile.domain.model.Profile
import com.galnobex.ui.promocode.data.network.contract.PromoCodeInfoResponse
import errors.AccountErrorSource
import result.ApiResult

object ProfileResultCombiner : (Either<ApiResult<AccountErrorSource>, Pair<Profile, KYCInfo>>, Either<ApiResult<AccountErrorSource>, PromoCodeInfoResponse>) -> Either<ApiResult<AccountErrorSource>, Pair<Pair<Profile, KYCInfo>, PromoCodeInfoResponse>> {

    override fun invoke(
        p1: Either<ApiResult<AccountErrorSource>, Pair<Profile, KYCInfo>>,
        p2: Either<ApiResult<AccountErrorSource>, PromoCodeInfoResponse>,
    ): Either<ApiResult<AccountErrorSource>, Pair<Pair<Profile, KYCInfo>, PromoCodeInfoResponse>> {
        return p1.zipWith(p2, ProfilePromoPairer)
    }
}
