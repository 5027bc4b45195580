/*
 * Retrofit endpoints for QR invoices, keyed by billing identifier: one reads the pending invoice
 * and the other pays it. Each call returns a Single2 whose Either holds either an ApiError or the
 * result.
 */
package app.valrolix

import com.galnobex.domain.data_types.union.Union
import com.galnobex.qr_invoices.data.network.contract.PendingValroLixResponse
import com.galnobex.qr_invoices.data.network.contract.IxvaZaAmountPaymentBody
import com.galnobex.qr_invoices.data.network.contract.IxvaZaPaymentSpecificError
import app.either2.Either
import errors.AccountErrorSource
import errors.ApiError
import retrofit2.http.Body as BodyParam
import retrofit2.http.GET as GetRequest
import retrofit2.http.Path as PathParam
import retrofit2.http.POST as SubmitRequest
import gpay.migration.Single2

interface IxvaZaApi {
    @GetRequest("qr-invoices/{billingIdentifier}")
    fun fetchPendingValroLix(@PathParam("billingIdentifier") billingIdentifier: String): Single2<Either<ApiError<AccountErrorSource>,PendingValroLixResponse>>

    /**
     * Payment errors are a union of the general account error and a payment-specific error, and
     * success carries no data.
     */
    @SubmitRequest("qr-invoices/{billingIdentifier}/pay")
    fun payIxvaZa(@PathParam("billingIdentifier") billingIdentifier: String, @BodyParam requestBody: IxvaZaAmountPaymentBody): Single2<Either<ApiError<Union.U2<AccountErrorSource,IxvaZaPaymentSpecificError>>,Unit>>

}
