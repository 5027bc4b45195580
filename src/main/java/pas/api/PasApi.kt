package pas.api

import bp0.a_2
import bp0.o_2
import com.galnobex.mpsdk.pasapi.legacy.CheckFundsAvailabilityBody
import com.galnobex.mpsdk.pasapi.legacy.CheckFundsAvailabilityResponse
import dj0.t_2
import errors.AccountErrorSource
import errors.ApiError
import app.either2.Either

@JvmSuppressWildcards
interface PasApi {
    /**
     * Only account-level errors are modelled. Success returns the availability response.
     */
    @o_2("pas/check-funds-availability")
    fun checkFundsAvailability(@a_2 checkFundsAvailabilityBody: CheckFundsAvailabilityBody):
            t_2<Either<ApiError<AccountErrorSource>,
                    CheckFundsAvailabilityResponse>>
}
