/*
 * Retrofit contract for the PIN check: POSTs the body to pas/check-pin and yields Unit on success,
 * or an ApiError whose domain part is either an ErrorBody or a CheckPINError.
 */
package pin.data

import errors.ApiError
import errors.AccountErrorSource as ErrorBody
import app.either2.Either
import com.galnobex.domain.data_types.union.Union
import com.galnobex.security.pin.data.network.contract.CheckPINBody
import com.galnobex.security.pin.data.network.contract.CheckPINError
import retrofit2.http.Body
import retrofit2.http.POST

interface PinService {

    @POST("pas/check-pin")
    suspend fun checkPIN(@Body body: CheckPINBody): Either<ApiError<Union.U2<ErrorBody, CheckPINError>>, Unit>
}
