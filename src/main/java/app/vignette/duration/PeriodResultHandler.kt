/*
 * Applies a period request's outcome to the duration view model. A success hands its periods to
 * the durations holder; a failure sends an auto-dismissing error state to stateEvents.
 */
package app.vignette.duration

import app.either2.Either
import com.galnobex.vignettes.buy.duration.data.network.contract.VignettePeriod
import credit.state.ErrorValuesBuilder
import errors.ApiError
import errors.ConsumableResult

internal class PeriodResultHandler(private val vmVignette: VignetteDurationViewModel) :
    Function1<Either<ApiError<*>, VignettePeriod>, Unit> {
    override fun invoke(result: Either<ApiError<*>, VignettePeriod>) {

        if (result is Either.Right) {
            // The value's periods list goes to durations through its m call.
            vmVignette.durations.m(result.value.periods)
        }

        if (result is Either.Left) {
            ConsumableResult<ApiError<*>>()
            // No detail from the error is used; every failure gives the same auto-dismissing
            // state.
            val errorValues = ErrorValuesBuilder()
            errorValues.setAutoDismiss(true)
            vmVignette.stateEvents.m(errorValues.build())
        }
    }
}
