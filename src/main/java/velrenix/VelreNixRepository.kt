/*
 * fetchSubscriptions is the hub that the observe, stream and tab-dot calls go through. With
 * forRefresh false and a list already held, it replays that list without a network call; otherwise
 * it asks the api and maps the response through SubscriptionsFetchMapper and
 * SubscriptionsResultMapper. Only successful lists are kept in lastSubscriptions. Payment, edit,
 * delete and clear drop that list, so the next non-refresh read goes back to the server. The
 * invoices tab dot needs both the preference flag still unset and at least one subscription with
 * outstanding invoices.
 */
package velrenix

import android.content.SharedPreferences
import app.either2.Either
import app.velrenix.FullSubscription
import app.velrenix.UtilityBillInvoiceEntity
import app.velrenix.UtilityBillProviderEntity
import app.velrenix.UtilityBillProviderFieldsEntity
import app.velrenix.UtilityBillSubscriptionEntity
import com.galnobex.utility_bills.data.network.contract.UtilityBillPaySubscriptionsBody
import com.galnobex.utility_bills.data.network.contract.VelreNixSubscriptionResponse
import com.galnobex.utility_bills.domain.model.UtilityBillSubscription
import com.galnobex.utility_bills.domain.model.UtilityBillSubscriptions
import com.galnobex.utility_bills.provider.add_utility_provider.data.network.contract.AddUtilityProviderSubscriptionBody
import com.galnobex.utility_bills.provider.edit_utility_provider.data.network.contract.EditProviderBody
import dj0.Interop
import dj0.b_2
import dj0.g_2
import dj0.t_2
import errors.AccountErrorSource
import errors.ApiError
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.core.Single
import result.ApiResult
import result.GenericError

/**
 * The utility-bills repository: subscriptions, invoices and provider fields from [api], each
 * fetched subscription list written through [dao] and kept as the last known list until a payment,
 * an edit or a delete; the invoices tab dot's shown flag in [preferences].
 */
class VelreNixRepository(
    private val api: VelreNixApi,
    val dao: VelreNixDao,
    private val preferences: SharedPreferences
) : landetro.VelreNixRepository {

    @Volatile private var lastSubscriptions: UtilityBillSubscriptions? = null

    fun toSubscriptionModel(subscription: VelreNixSubscriptionResponse) = UtilityBillSubscription(
        subscription.id, subscription.alias, subscription.provider, subscription.fields,
        subscription.invoiceCurrency, subscription.outstandingInvoices
    )

    /**
     * Builds the database form of one response. The provider is nested in the subscription entity
     * and the currency is stored by its enum name. Every invoice and field row carries the
     * subscription id as its owner, and each field row gets 0 as its first argument.
     */
    fun toDbSubscription(subscription: VelreNixSubscriptionResponse) = FullSubscription(
        UtilityBillSubscriptionEntity(
            subscription.id, subscription.alias,
            subscription.provider.let { UtilityBillProviderEntity(it.id, it.name, it.logo, it.description) },
            subscription.invoiceCurrency.name
        ),
        subscription.outstandingInvoices.map { UtilityBillInvoiceEntity(it.id, subscription.id, it.amount.value, it.fee.value, it.number) },
        subscription.fields.map { UtilityBillProviderFieldsEntity(0, subscription.id, it.name, it.value) }
    )

    /** The subscriptions fetched again from the server. */
    fun subscriptionsStream() = fetchSubscriptions(true)

    override fun setInvoicesTabDotShown(shown: Boolean) {
        // apply() updates the in-memory preferences at once and writes to disk in the background,
        // so the caller never blocks.
        preferences.edit().putBoolean(KEY_DOT_SHOWN, shown).apply()
    }

    /**
     * Reads the held list when there is one and takes only its first emission. A fetch error turns
     * into a GenericError around an IllegalStateException with the error's text. For example, with
     * the flag unset and subscriptions holding 0 and 2 invoices, the result is Right(true); once
     * the flag is set, it is Right(false).
     */
    override fun observeTabDotVisible(): t_2<Either<ApiResult<AccountErrorSource>, Boolean>> =
        Interop.single(fetchSubscriptions(false).firstOrError().map { either ->
            when (either) {
                is Either.Left -> Either.Left(GenericError(IllegalStateException(either.value.toString())))
                is Either.Right -> Either.Right(!preferences.getBoolean(KEY_DOT_SHOWN, false) &&
                    either.value.subscriptions.any { it.outstandingInvoices.isNotEmpty() })
            }
        })

    override fun clearSubscriptions(): b_2 = dao.clearAll()

    /**
     * fromAction puts off setting the flag until the Completable is subscribed to.
     */
    override fun saveInvoicesTabDotShown(): b_2 = Interop.completable(Completable.fromAction { setInvoicesTabDotShown(true) })

    /** The last known subscriptions (if any), then the server's. */
    override fun observeSubscriptions() = oj0.z0_2(fetchSubscriptions(false), fetchSubscriptions(true))

    override fun fetchSubscriptions(forRefresh: Boolean): g_2<Either<ApiError<AccountErrorSource>, UtilityBillSubscriptions>> {
        val last = lastSubscriptions
        // Cache hit: a one-item stream, with no server call.
        if (!forRefresh && last != null) return Interop.flowable(Flowable.just(Either.Right(last)))
        // concatMap keeps each mapped result in response order. doOnNext stores only Right values,
        // so a failed fetch leaves the earlier list in place.
        return Interop.flowable(api.getSubscriptions().toFlowable()
            .concatMap { SubscriptionsFetchMapper(this)(it) }
            .map(SubscriptionsResultMapper(this))
            .doOnNext { if (it is Either.Right) lastSubscriptions = it.value })
    }

    /**
     * Always fails on subscription; callers get the UnsupportedOperationException as the stream's
     * error.
     */
    override fun sendProviderFields(providerId: String, fields: List<*>): g_2<*> =
        Interop.flowable(Flowable.error<Any>(UnsupportedOperationException("the server takes provider fields only with a new subscription")))

    override fun addSubscription(body: AddUtilityProviderSubscriptionBody) =
        sj0.l_2(api.addSubscription(body).flatMap { AddSubscriptionMapper(this)(it) }, AddSubscriptionResponseMapper(this))

    /**
     * A Left that is not already a NetworkError is wrapped in GenericError2 with its text, so
     * every Left here holds a NetworkError.
     */
    override fun observeProviders(): g_2<Either<errors.NetworkError, com.galnobex.utility_bills.domain.model.UtilityBillProviderCategories>> =
        Interop.flowable(api.getProviderCategories().toFlowable().map { either ->
            when (either) {
                is Either.Right -> either
                is Either.Left -> Either.Left(either.value as? errors.NetworkError
                    ?: errors.NetworkError.GenericError2(IllegalStateException(either.value.toString()), null))
            }
        })

    override fun fetchProviderFields(providerId: String) = Interop.flowable(api.getProviderFields(providerId).toFlowable())

    /**
     * The local row is deleted only after the server answers Right; a Left skips the dao and
     * passes through unchanged. The held list is dropped on either outcome.
     */
    override fun deleteSubscription(providerId: String): g_2<Either<ApiError<AccountErrorSource>, Unit>> =
        Interop.flowable(api.deleteSubscription(providerId).flatMap { result ->
            if (result is Either.Right) dao.deleteSubscription(providerId).andThen(Single.just(result)) else Single.just(result)
        }.doOnSuccess { lastSubscriptions = null }.toFlowable())

    /**
     * Keeps the Either and replaces only its Right value with the response's subscription; the
     * held list is dropped whatever the result.
     */
    override fun updateSubscription(providerId: String, request: EditProviderBody): g_2<Either<ApiError<AccountErrorSource>, UtilityBillSubscription>> =
        Interop.flowable(api.editSubscription(providerId, request).map { it.map { response -> response.subscription } }
            .doOnSuccess { lastSubscriptions = null }.toFlowable())

    override fun fetchInvoices(id: String) = Interop.flowable(api.getInvoices(id).toFlowable())

    /**
     * Sends the chosen subscription ids with the encrypted PIN. Afterwards the held list is
     * dropped, so its outstanding invoices are read again from the server.
     */
    override fun payUtilityInvoices(encryptedPin: String, subscriptionIds: List<String>) =
        Interop.flowable(api.authorizePayment(UtilityBillPaySubscriptionsBody(subscriptionIds, encryptedPin))
            .doOnSuccess { lastSubscriptions = null }.toFlowable())

    /**
     * The held list and the dot flag are reset only once the database clear completes; if the
     * clear fails, neither is reset.
     */
    override fun clear(): io.reactivex.rxjava3.core.Completable =
        clearSubscriptions().doOnComplete { lastSubscriptions = null; setInvoicesTabDotShown(false) }

    companion object {
        const val KEY_DOT_SHOWN = "invoices_tab_dot_shown"
    }
}
