package eligibility

import app.either2.Either
import auth.AuthRequestTag
import bp0.o_2
import bp0.x_2
import com.galnobex.domain.data_types.union.Union
import com.galnobex.security.device_eligibility.data.network.contract.CheckEligibilityBody
import com.galnobex.security.device_eligibility.data.network.contract.CheckEligibilityError
import com.galnobex.security.device_eligibility.data.network.contract.CheckEligibilityResponse
import dj0.t_2
import errors.AccountErrorSource
import errors.ApiError

interface EligibilityApi {
    /**
     * Failures come back as an ApiError holding either an AccountErrorSource or a
     * CheckEligibilityError; success carries a CheckEligibilityResponse.
     */
    @o_2("digitization/check-eligibility")
    fun checkEligibility(
        @bp0.a_2 body: CheckEligibilityBody,
        @x_2 authRequestTag: AuthRequestTag
    ): t_2<Either<ApiError<Union.U2<AccountErrorSource, CheckEligibilityError>>, CheckEligibilityResponse>>
}
