/*
 * Declares one Retrofit POST endpoint that sends a funds-availability body and returns t_2 of an
 * Either: on failure an ApiError of AccountErrorSource, on success the check response.
 */
package pas.api

import retrofit2.http.Body
import retrofit2.http.POST
import com.galnobex.mpsdk.pasapi.legacy.CheckFundsAvailabilityBody
import com.galnobex.mpsdk.pasapi.legacy.CheckFundsAvailabilityResponse
import dj0.t_2
import errors.AccountErrorSource
import errors.ApiError
import app.either2.Either

@JvmSuppressWildcards
interface PasApi {
    @POST("pas/check-funds-availability")
    fun checkFundsAvailability(@Body checkFundsAvailabilityBody: CheckFundsAvailabilityBody):
            t_2<Either<ApiError<AccountErrorSource>,
                    CheckFundsAvailabilityResponse>>
}
