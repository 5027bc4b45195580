/*
 * Declares a Retrofit POST to digitization/check-eligibility that sends a CheckEligibilityBody as
 * the body and attaches an AuthRequestTag as a request tag. The t_2 result holds an Either of an
 * ApiError, parameterized by Union.U2 of AccountErrorSource and CheckEligibilityError, or a
 * CheckEligibilityResponse.
 */
package eligibility

import retrofit2.http.Body
import app.either2.Either
import auth.AuthRequestTag
import retrofit2.http.POST
import retrofit2.http.Tag
import com.galnobex.domain.data_types.union.Union
import com.galnobex.security.device_eligibility.data.network.contract.CheckEligibilityBody
import com.galnobex.security.device_eligibility.data.network.contract.CheckEligibilityError
import com.galnobex.security.device_eligibility.data.network.contract.CheckEligibilityResponse
import dj0.t_2
import errors.AccountErrorSource
import errors.ApiError

interface EligibilityApi {
    @POST("digitization/check-eligibility")
    fun checkEligibility(
        @Body body: CheckEligibilityBody,
        @Tag authRequestTag: AuthRequestTag
    ): t_2<Either<ApiError<Union.U2<AccountErrorSource, CheckEligibilityError>>, CheckEligibilityResponse>>
}
