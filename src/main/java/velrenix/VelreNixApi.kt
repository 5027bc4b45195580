/*
 * Declares the Retrofit endpoints for utility-bill subscriptions, providers and invoices, with
 * paths resolved against the client's base URL. Every call returns t_2 of an Either whose left
 * side is an ApiError. The add and authorize endpoints widen that error to a union with an
 * endpoint-specific error type. The input types of SubscriptionsFetchMapper,
 * SubscriptionsResultMapper, AddSubscriptionMapper and AddSubscriptionResponseMapper are exactly
 * the results of getSubscriptions and addSubscription.
 */
package velrenix

import com.galnobex.domain.data_types.union.Union
import com.galnobex.payment.data.network.contract.PaymentSpecificError
import com.galnobex.utility_bills.data.network.contract.AddUtilityBillProviderSpecificError
import com.galnobex.utility_bills.data.network.contract.AddUtilityBillSubscriptionResponse
import com.galnobex.utility_bills.data.network.contract.EditedUtilityBillSubscriptionResponse
import com.galnobex.utility_bills.data.network.contract.UtilityBillPaySubscriptionsBody
import com.galnobex.utility_bills.data.network.contract.VelreNixSubscriptionsResponse
import com.galnobex.utility_bills.domain.model.UtilityBillProviderCategories
import com.galnobex.utility_bills.invoices.data.network.contract.InvoicesResponse
import com.galnobex.utility_bills.provider.add_utility_provider.data.network.contract.AddUtilityProviderSubscriptionBody
import com.galnobex.utility_bills.provider.add_utility_provider.data.network.contract.ProviderFieldsResponse
import com.galnobex.utility_bills.provider.edit_utility_provider.data.network.contract.EditProviderBody
import dj0.t_2
import app.either2.Either
import errors.AccountErrorSource
import errors.ApiError
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.PUT
import retrofit2.http.POST
import retrofit2.http.Path

interface VelreNixApi {

    @GET(value = "utility-bills/subscriptions")
    fun getSubscriptions(): t_2<Either<ApiError<AccountErrorSource>, VelreNixSubscriptionsResponse>>

    /**
     * Success carries no data (Unit); a failure holds either an AccountErrorSource or a
     * PaymentSpecificError.
     */
    @POST(value = "utility-bills/subscriptions/authorize-payment")
    fun authorizePayment(@Body body: UtilityBillPaySubscriptionsBody):
            t_2<Either<ApiError<Union.U2<AccountErrorSource, PaymentSpecificError>>, Unit>>

    @POST(value = "utility-bills/subscriptions")
    fun addSubscription(@Body body: AddUtilityProviderSubscriptionBody):
            t_2<Either<ApiError<Union.U2<AccountErrorSource, AddUtilityBillProviderSpecificError>>, AddUtilityBillSubscriptionResponse>>

    /**
     * Retrofit substitutes subscriptionId into the {subscriptionId} segment, URL-encoding it by
     * default.
     */
    @GET(value = "utility-bills/subscriptions/{subscriptionId}/invoices")
    fun getInvoices(@Path(value = "subscriptionId") subscriptionId: String):
            t_2<Either<ApiError<AccountErrorSource>, InvoicesResponse>>

    @GET(value = "utility-bills/providers")
    fun getProviderCategories(): t_2<Either<ApiError<AccountErrorSource>, UtilityBillProviderCategories>>

    @GET(value = "utility-bills/providers/{id}/fields")
    fun getProviderFields(@Path(value = "id") providerId: String):
            t_2<Either<ApiError<AccountErrorSource>, ProviderFieldsResponse>>

    /**
     * The providerId argument fills the {id} segment of the subscriptions path, so it identifies a
     * subscription; the body is serialized by the configured converter.
     */
    @PUT(value = "utility-bills/subscriptions/{id}")
    fun editSubscription(@Path(value = "id") providerId: String, @Body body: EditProviderBody):
            t_2<Either<ApiError<AccountErrorSource>, EditedUtilityBillSubscriptionResponse>>

    /**
     * Uses the same {id} subscription segment as editSubscription; success carries only Unit.
     */
    @DELETE(value = "utility-bills/subscriptions/{id}")
    fun deleteSubscription(@Path(value = "id") id: String):
            t_2<Either<ApiError<AccountErrorSource>, Unit>>
}
