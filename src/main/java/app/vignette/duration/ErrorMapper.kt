package app.vignette.duration

import app.either2.Either
import com.galnobex.transactions.domain.model.PreferencesFlowMapper
import com.galnobex.vignettes.buy.duration.data.network.contract.VignettePeriod
import errors.ApiError
import errors.AccountErrorSource

/**
 * Maps a throwable to the left side of an [Either].
 */
val ErrorMapper: (Throwable) -> Either<ApiError<AccountErrorSource>, VignettePeriod> = { throwable ->
    Either.Left(PreferencesFlowMapper.wrapError(dp0.a_2.a, throwable, throwable, null))
}
