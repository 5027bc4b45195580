package vignettedetails

import app.either2.Either
import com.galnobex.transactions.domain.model.PreferencesFlowMapper

/** A failure of the details stream as the screen's state: the error, logged and wrapped like the other loading screens do. */
fun toViewState(throwable: Throwable): Either<errors.ApiError<errors.AccountErrorSource>, Nothing> =
    Either.Left(PreferencesFlowMapper.mapThrowable(dp0.a_2.a, throwable, throwable, null))
