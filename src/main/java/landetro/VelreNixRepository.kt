package landetro

import app.common2.Clearable
import app.either2.Either
import com.galnobex.domain.data_types.union.Union
import com.galnobex.payment.data.network.contract.PaymentSpecificError
import com.galnobex.utility_bills.domain.model.UtilityBillSubscription
import com.galnobex.utility_bills.domain.model.UtilityBillSubscriptions
import com.galnobex.utility_bills.invoices.data.network.contract.InvoicesResponse
import com.galnobex.utility_bills.provider.add_utility_provider.data.network.contract.AddUtilityProviderSubscriptionBody
import com.galnobex.utility_bills.provider.add_utility_provider.data.network.contract.ProviderFieldsResponse
import com.galnobex.utility_bills.provider.edit_utility_provider.data.network.contract.EditProviderBody
import dj0.b_2
import kotlinx.coroutines.reactive.awaitLast
import dj0.g_2
import dj0.t_2
import errors.AccountErrorSource
import errors.ApiError
import oj0.z0_2
import result.ApiResult

interface VelreNixRepository: Clearable {
    /**
     * Sets the flag directly, unlike saveInvoicesTabDotShown, which returns a b_2.
     */
    fun setInvoicesTabDotShown(shown: Boolean)

    /**
     * Errors arrive as Left; TabDotInteractor ORs the Right flag with its own.
     */
    fun observeTabDotVisible(): t_2<Either<ApiResult<AccountErrorSource>, Boolean>>

    fun clearSubscriptions(): b_2

    fun saveInvoicesTabDotShown(): b_2

    fun observeSubscriptions(): z0_2<*>

    fun fetchSubscriptions(
        forRefresh: Boolean
    ): g_2<Either<ApiError<AccountErrorSource>, UtilityBillSubscriptions>>

    /** Fetches the subscriptions again from the server and waits for them. */
    suspend fun refresh() {
        fetchSubscriptions(true).awaitLast()
    }

    fun sendProviderFields(
        providerId: String,
        fields: List<*>
    ): g_2<*>

    /**
     * Unlike the other calls here, returns sj0.l_2 rather than g_2.
     */
    fun addSubscription(
        body: AddUtilityProviderSubscriptionBody
    ): sj0.l_2<*, *>

    /** The providers to choose from, by category; every failure comes as a network error. */
    fun observeProviders(): g_2<Either<errors.NetworkError, com.galnobex.utility_bills.domain.model.UtilityBillProviderCategories>>

    fun fetchProviderFields(
        providerId: String
    ): g_2<Either<ApiError<AccountErrorSource>, ProviderFieldsResponse>>

    /** The same as fetchProviderFields, under the name the add-provider screen calls. */
    fun getProviderFields(providerId: String): g_2<Either<ApiError<AccountErrorSource>, ProviderFieldsResponse>> =
        fetchProviderFields(providerId)

    fun deleteSubscription(
        providerId: String
    ): g_2<Either<ApiError<AccountErrorSource>, Unit>>

    /**
     * On success returns the updated UtilityBillSubscription for providerId.
     */
    fun updateSubscription(
        providerId: String,
        request: EditProviderBody
    ): g_2<Either<ApiError<AccountErrorSource>, UtilityBillSubscription>>

    fun fetchInvoices(
        id: String
    ): g_2<Either<ApiError<AccountErrorSource>, InvoicesResponse>>

    /**
     * Pays the outstanding invoices of the given subscriptions with the encrypted PIN; a lack of
     * funds comes back as the PaymentSpecificError side of the union.
     */
    fun payUtilityInvoices(
        encryptedPin: String,
        subscriptionIds: List<String>
    ): g_2<Either<ApiError<Union.U2<AccountErrorSource, PaymentSpecificError>>, Unit>>
}
