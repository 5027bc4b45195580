/*
 * Maps a promo-code response Either into one that carries optional requirements. Errors pass
 * through unchanged. On success, the response's info, if present, is turned into a
 * RequirementsItem via toRequirementsItem and wrapped in NullableWrapper.
 */
package promocode

import com.galnobex.domain.data_types.union.Union
import com.galnobex.ui.promocode.data.network.contract.PromoCodeSpecificError
import com.galnobex.ui.promocode.ui.RequirementsItem
import com.galnobex.ui.promocode.ui.toRequirementsItem
import errors.AccountErrorSource
import errors.ApiError
import app.reactive2.NullableWrapper
import app.either2.Either
import com.galnobex.ui.promocode.data.network.contract.PromoCodeInfoResponse

internal class PromoCodeInfoMapper :
    (Either<ApiError<Union.U2<AccountErrorSource, PromoCodeSpecificError>>,
            PromoCodeInfoResponse>) -> Either<ApiError<Union.U2<AccountErrorSource,
            PromoCodeSpecificError>>, NullableWrapper<RequirementsItem?>> {

    /**
     * A Left is returned as is, keeping the same typed API error. A Right whose info is null
     * becomes Right(NullableWrapper(null)) rather than a Left, so missing info is treated as a
     * success with no requirements.
     */
    override fun invoke(response: Either<ApiError<Union.U2<AccountErrorSource,
            PromoCodeSpecificError>>, PromoCodeInfoResponse>):
            Either<ApiError<Union.U2<AccountErrorSource, PromoCodeSpecificError>>,
                    NullableWrapper<RequirementsItem?>> =
        when (response) {
            is Either.Left -> response
            is Either.Right ->
                Either.Right(NullableWrapper(response.right.info?.toRequirementsItem())
                )
        }
}
