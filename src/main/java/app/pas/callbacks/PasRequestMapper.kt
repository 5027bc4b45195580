/*
 * Turns the outcome of the previous step into the sign-up stream. A Left error is re-emitted
 * immediately, so it never reaches the network. A Right string is combined with the fixed
 * constructor values into a SignUpBody and sent through service.signUp. requestId is passed as a
 * string, or as null when it is absent.
 */
package app.pas.callbacks

import pas.api.AuthApi
import com.galnobex.domain.data_types.union.Union
import com.galnobex.domain.data_types.union.toU2First
import com.galnobex.mpsdk.pasapi.legacy.SignUpBody
import device.DeviceInfo
import app.either2.Either
import errors.DomainApiError
import app.wallet.ServiceMode as MessagingService
import app.reactive2.toBoundedSingle
import result.ApiResult
import result.NetworkError
import java.util.UUID

class PasRequestMapper(
    private val service: AuthApi,
    private val phoneNumber: String,
    private val country: String,
    private val currency: String,
    private val deviceInfo: DeviceInfo,
    private val pin: String,
    private val messagingService: MessagingService,
    private val items: List<String>?,
    private val requestId: UUID?
) : (Either<ApiResult<*>, String>) -> dj0.t_2<*> {

    // Always null
    private val token: String? = null

    /**
     * The Either.Left and Either.Right branches are exhaustive, so every input yields exactly one
     * stream.
     */
    override fun invoke(input: Either<ApiResult<*>, String>): dj0.t_2<*> {
        return when (input) {
            is Either.Left -> {
                val apiResult = input.value
                // Only a NetworkError that wraps a DomainApiError is rebuilt, with its inner error
                // moved onto side A of a two-sided Union through toU2First. Any other ApiResult,
                // and any NetworkError with a non-domain error, is kept as it is through the
                // elvis. PinChangeErrorHandler later casts this Union and reads side A as an
                // AccountErrorSource.
                val result = when (apiResult) {
                    is NetworkError<*> ->
                        (apiResult.error as? DomainApiError<*>)?.let { NetworkError(DomainApiError(Union.U2.toU2First(it.error))) }
                    else -> null
                } ?: apiResult
                dj0.t_2.e(Either.Left(result))
            }

            is Either.Right ->
                service.signUp(
                    SignUpBody(
                        phoneNumber,
                        country,
                        currency,
                        input.value,
                        deviceInfo,
                        token,
                        pin,
                        messagingService,
                        items
                    ), requestId?.toString()
                ).toBoundedSingle()
        }
    }
}
