/*
 * Declares a Retrofit service for web payments: a GET that fetches details using merchant and
 * payment ids as path segments, and a POST that sends a payment body. Both suspend and return an
 * Either, with an ApiError on the left and the response, or Unit, on the right.
 */
package payments.web.api

import app.either2.Either
import com.galnobex.ui.payment.web_payments.data.network.contract.WebPaymentBody
import com.galnobex.ui.payment.web_payments.data.network.contract.WebPaymentDetailsResponse
import errors.AccountErrorSource
import errors.ApiError
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path

interface WebPaymentApi {

    @GET("payments/details/{merchantId}/{paymentId}")
    suspend fun getPaymentDetails(
        @Path("merchantId") merchantId: String,
        @Path("paymentId") paymentId: String
    ): Either<ApiError<AccountErrorSource>, WebPaymentDetailsResponse>

    @POST("payments/process")
    suspend fun processPayment(
        @Body paymentRequest: WebPaymentBody
    ): Either<ApiError<AccountErrorSource>, Unit>
}
