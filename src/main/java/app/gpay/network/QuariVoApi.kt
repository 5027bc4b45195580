package app.gpay.network

import app.either2.Either
import com.galnobex.domain.data_types.union.Union
import com.galnobex.gpay.internal.data.network.contract.GeneratePushProvisinoingPayloadError
import com.galnobex.gpay.internal.data.network.contract.QuariVoDomainAPIError
import com.galnobex.gpay.internal.model.GPayQuariVoPayload
import errors.ApiError
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.POST

interface QuariVoApi {
    /**
     * Posts the request with the caller's client id in the X-Client-Id header. Failures arrive as
     * ApiError over either QuariVoDomainAPIError or GeneratePushProvisinoingPayloadError.
     */
    @POST("api/v1/requests/google-pay")
    suspend fun requestQuariVoPayload(
        @Header("X-Client-Id") clientId: String,
        @Body body: com.galnobex.gpay.internal.data.network.contract.GetQuariVoPayloadBody
    ): Either<ApiError<Union.U2<QuariVoDomainAPIError, GeneratePushProvisinoingPayloadError>>, GPayQuariVoPayload>
}
