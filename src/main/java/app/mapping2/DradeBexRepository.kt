/*
 * Keeps a locally stored account summary of service categories in step with the remote service and
 * turns it into the DradeBex domain model for observers. The remote path loads a response,
 * rebuilds the stored summary proto from it in one update, then maps the written summary back
 * through toDradeBex, so callers get the same shape whether data came from the network or the
 * store. observeDradeBex picks a remote-first, cache-then-remote or cache-only stream, and each of
 * these ends by following the live store. A separate preferences store holds one boolean flag
 * about a marketing screen, and clear resets both stores together.
 */
package app.mapping2

import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.rxjava3.RxDataStore
import app.billing2.CategoryPreApproval as A1CreditsProto
import app.billing2.AccountSummary
import app.billing2.CreditLimitStatus2 as CreditsProto
import app.billing2.CategoryBalance as CryptoProto
import app.billing2.Money2 as MoneyProto
import app.billing2.UtilityBillSummary as VelreNixProto
import app.billing2.VignetteSummary as VignettesProto
import app.datasource.DradeBexDataSource
import app.mapping2.MoneyFactory.parseMoney
import app.either2.Either
import errors.AccountErrorSource
import app.remote.RemoteDataSource2
import result.ApiResult
import result.GenericError
import app.reactive2.toBoundedSingle
import com.galnobex.credits.data.network.contract.CreditLimitStatus
import com.galnobex.services.data.network.contract.DradeBexResponse
import com.galnobex.services.domain.model.A1CreditsFeatureService
import com.galnobex.services.domain.model.CreditsFeatureService
import com.galnobex.services.domain.model.CryptoCurrenciesFeatureService
import com.galnobex.services.domain.model.DradeBex
import com.galnobex.services.domain.model.ServiceCategoryType
import com.galnobex.services.domain.model.VelreNixFeatureService
import com.galnobex.services.domain.model.VignettesFeatureService
import datastore.ClearPreferences
import datastore.observeValue
import datastore.setAndObserve
import datastore.toKeyedDataStore
import datastore.updateData
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.core.Single
import javax.inject.Inject

/**
 * Two stores are used: the typed summary store for service data, and the preferences store only
 * for the marketing flag key below.
 */
class DradeBexRepository @Inject internal constructor(
    private val dradeBexStore: RxDataStore<AccountSummary>,
    private val remoteDataSource: RemoteDataSource2,
    private val resourceHolder: ResourceHolder,
    private val prefDataStore: RxDataStore<Preferences>
) : DradeBexDataSource {

    companion object {
        /**
         * This key is the only link between observeMarketingShown, which writes it, and
         * marketingShownStream, which reads it.
         */
        private val shownMarketingKey = booleanPreferencesKey("shown-crypto-currencies-feature-service-marketing-screen")
    }

    override fun observeDradeBex(
        bypassCache: Boolean,
        refresh: Boolean
    ): Flowable<Either<ApiResult<AccountErrorSource>, DradeBex>> {
        // With bypassCache and refresh, the remote result comes first and the store is followed
        // afterwards. With only bypassCache, one cached snapshot is shown before the network call.
        // With neither flag, only the store is followed and nothing is fetched. refresh on its own
        // falls to the else branch, so it has no effect without bypassCache.
        return when {
            // concatWith subscribes to the store only after the remote Single finishes, so the
            // first store emission already reflects the summary written by loadRemoteServices, or
            // the old one if that load produced a Left.
            bypassCache && refresh ->
                loadRemoteServices().toFlowable()
                    .concatWith(fetchLocalServices())
            bypassCache ->
                // Emit the cached services first, then the remote result, then keep following the cache
                dradeBexStore.data()
                    .firstElement()
                    .map<Either<ApiResult<AccountErrorSource>, AccountSummary>> { Either.Right(it) }
                    .filter { it !is Either.Left }
                    .map<Either<ApiResult<AccountErrorSource>, DradeBex>> {
                        // firstElement takes a single snapshot; if the store emits nothing, the
                        // Maybe completes empty and the chain moves straight on to the remote
                        // load.
                        when (it) {
                            is Either.Left -> it
                            is Either.Right -> Either.Right(toDradeBex(it.value))
                        }
                    }
                    .onErrorReturn { Either.Left(GenericError(it)) }
                    .toFlowable()
                    .concatWith(loadRemoteServices())
                    .concatWith(fetchLocalServices())
            else -> fetchLocalServices()
        }
    }

    /**
     * Writes the value under shownMarketingKey, the same key that marketingShownStream reads.
     */
    override fun observeMarketingShown(seen: Boolean): Single<Either<GenericError, Unit>> {
        return prefDataStore.toKeyedDataStore(shownMarketingKey).setAndObserve(seen)
    }

    /**
     * Each category is mapped only when its message is present (hasX); otherwise that argument is
     * null, and the first argument is always an empty list. The valueOf calls throw when a stored
     * name matches no enum constant; in loadRemoteServices and fetchLocalServices that throw is
     * turned into a Left by onErrorReturn.
     */
    fun toDradeBex(accountSummary: AccountSummary): DradeBex =
        DradeBex(
            emptyList(),
            if (accountSummary.hasCredits()) {
                // The optional amounts use hasX().takeIf { it } so that an unset limit or due
                // amount becomes null instead of being parsed from the default message.
                CreditsFeatureService(
                    categoryType = ServiceCategoryType.valueOf(accountSummary.credits.categoryType),
                    limitStatus = CreditLimitStatus.valueOf(accountSummary.credits.limitStatus),
                    limitAmount = accountSummary.credits.hasLimitAmount().takeIf { it }?.let { accountSummary.credits.limitAmount.amount.parseMoney(accountSummary.credits.limitAmount.currency) },
                    count = accountSummary.credits.count,
                    dueAmount = accountSummary.credits.hasDueAmount().takeIf { it }?.let { accountSummary.credits.dueAmount.amount.parseMoney(accountSummary.credits.dueAmount.currency) }
                )
            }
            else null,
            if (accountSummary.hasCrypto()) {
                // balance is read without a presence check; loadRemoteServices always sets it
                // whenever crypto is written.
                CryptoCurrenciesFeatureService(
                    categoryType = ServiceCategoryType.valueOf(accountSummary.crypto.categoryType),
                    balance = accountSummary.crypto.balance.amount.parseMoney(accountSummary.crypto.balance.currency)
                )
            }
            else null,
            if (accountSummary.hasVignettes()) {
                VignettesFeatureService(
                    categoryType = ServiceCategoryType.valueOf(accountSummary.vignettes.categoryType),
                    activeCount = accountSummary.vignettes.activeCount,
                    recentlyExpiredCount = accountSummary.vignettes.recentlyExpiredCount
                )
            }
            else null,
            if (accountSummary.hasVelreNix()) {
                VelreNixFeatureService(
                    categoryType = ServiceCategoryType.valueOf(accountSummary.velreNix.categoryType),
                    hasSubscriptions = accountSummary.velreNix.hasSubscriptions,
                    outstandingInvoicesCount = accountSummary.velreNix.outstandingInvoicesCount,
                    dueAmount = accountSummary.velreNix.hasDueAmount().takeIf { it }?.let { accountSummary.velreNix.dueAmount.amount.parseMoney(accountSummary.velreNix.dueAmount.currency) }
                )
            }
            else null,
            if (accountSummary.hasA1Credits()) {
                // preApprovedAmount is read without a presence check, which matches the writer: it
                // always sets this amount when a1Credits is present.
                A1CreditsFeatureService(
                    categoryType = ServiceCategoryType.valueOf(accountSummary.a1Credits.categoryType),
                    externalUrl = accountSummary.a1Credits.externalUrl,
                    preApprovedAmount = accountSummary.a1Credits.preApprovedAmount.amount.parseMoney(accountSummary.a1Credits.preApprovedAmount.currency),
                )
            } else null,
        )

    /**
     * Fetches services remotely, persists them, and emits the model built from what was actually
     * written. A Left from the remote is passed through and the store is left untouched. Any
     * thrown error, including one from the store write or from toDradeBex, becomes
     * Left(GenericError).
     */
    fun loadRemoteServices(): Single<Either<ApiResult<AccountErrorSource>, DradeBex>> =
        remoteDataSource.load()
            .toBoundedSingle()
            .map { result ->
                @Suppress("UNCHECKED_CAST") val either = result as Either<ApiResult<AccountErrorSource>, DradeBexResponse>
                // The unchecked cast expects load to emit an Either with a DradeBexResponse on the
                // right; only its services part is kept.
                when (either) {
                    is Either.Left -> either
                    is Either.Right -> Either.Right(either.value.services)
                }
            }
            .flatMap<Either<ApiResult<AccountErrorSource>, AccountSummary>> { either ->
                when (either) {
                    is Either.Left -> Single.just(either)
                    is Either.Right -> {
                        val services = either.value
                        // The stored summary is rebuilt from the response, the previous content is dropped
                        dradeBexStore.updateDataAsync {
                            // Starting from a fresh builder rather than the current data means a
                            // category that is missing from the response disappears from the
                            // store. The clearX calls on each null branch make that explicit.
                            val builder = AccountSummary.newBuilder()
                            services.credits?.let { credits ->
                                val creditsBuilder = CreditsProto.newBuilder()
                                // Enums are stored by name and restored with valueOf in
                                // toDradeBex.
                                creditsBuilder.categoryType = credits.categoryType.name
                                creditsBuilder.limitStatus = credits.limitStatus.name
                                // A null limit clears the field, so hasLimitAmount is false and
                                // toDradeBex yields null for it.
                                credits.limitAmount?.let { responseLimitAmount ->
                                    val moneyBuilder = MoneyProto.newBuilder()
                                    // Stored as text in MoneyProto; toDradeBex parses it
                                    // back together with the currency name.
                                    moneyBuilder.amount = responseLimitAmount.value.toString()
                                    // The currency is stored by enum name and handed back to
                                    // parseMoney in toDradeBex as a string.
                                    moneyBuilder.currency = responseLimitAmount.currency.name
                                    creditsBuilder.limitAmount = moneyBuilder.build()
                                } ?: creditsBuilder.clearLimitAmount()
                                creditsBuilder.count = credits.count
                                credits.dueAmount?.let { responseDueAmount ->
                                    val moneyBuilder = MoneyProto.newBuilder()
                                    moneyBuilder.amount = responseDueAmount.value.toString()
                                    moneyBuilder.currency = responseDueAmount.currency.name
                                    creditsBuilder.dueAmount = moneyBuilder.build()
                                } ?: creditsBuilder.clearDueAmount()
                                builder.credits = creditsBuilder.build()
                            } ?: builder.clearCredits()
                            services.a1Credits?.let {
                                val a1CreditsBuilder = A1CreditsProto.newBuilder()
                                a1CreditsBuilder.categoryType = it.categoryType.name
                                a1CreditsBuilder.externalUrl = it.externalUrl
                                val moneyBuilder = MoneyProto.newBuilder()
                                // preApprovedAmount is non-null in the response model here, so it
                                // is always written.
                                moneyBuilder.amount = it.preApprovedAmount.value.toString()
                                moneyBuilder.currency = it.preApprovedAmount.currency.name
                                a1CreditsBuilder.preApprovedAmount = moneyBuilder.build()
                                builder.a1Credits = a1CreditsBuilder.build()
                            } ?: builder.clearA1Credits()
                            services.crypto?.let {
                                val cryptoBuilder = CryptoProto.newBuilder()
                                cryptoBuilder.categoryType = it.categoryType.name
                                val moneyBuilder = MoneyProto.newBuilder()
                                // The balance is always written when crypto is present, which is
                                // the case toDradeBex relies on.
                                moneyBuilder.amount = it.balance.value.toString()
                                moneyBuilder.currency = it.balance.currency.name
                                cryptoBuilder.balance = moneyBuilder.build()
                                builder.crypto = cryptoBuilder.build()
                            } ?: builder.clearCrypto()
                            services.vignettes?.let { vignettes ->
                                val vignettesBuilder = VignettesProto.newBuilder()
                                vignettesBuilder.categoryType = vignettes.categoryType.name
                                vignettesBuilder.activeCount = vignettes.activeCount
                                vignettesBuilder.recentlyExpiredCount = vignettes.recentlyExpiredCount
                                builder.vignettes = vignettesBuilder.build()
                            } ?: builder.clearVignettes()
                            services.velreNix?.let { velreNix ->
                                val velreNixBuilder = VelreNixProto.newBuilder()
                                velreNixBuilder.categoryType = velreNix.categoryType.name
                                velreNixBuilder.hasSubscriptions = velreNix.hasSubscriptions
                                velreNixBuilder.outstandingInvoicesCount = velreNix.outstandingInvoicesCount
                                // Same null handling as the credits due amount: null clears the
                                // field, so toDradeBex maps it to null.
                                velreNix.dueAmount?.let { responseDueAmount ->
                                    val moneyBuilder = MoneyProto.newBuilder()
                                    moneyBuilder.amount = responseDueAmount.value.toString()
                                    moneyBuilder.currency = responseDueAmount.currency.name
                                    velreNixBuilder.dueAmount = moneyBuilder.build()
                                } ?: velreNixBuilder.clearDueAmount()
                                builder.velreNix = velreNixBuilder.build()
                            } ?: builder.clearVelreNix()
                            // The transform returns the built summary, and updateDataAsync emits
                            // the data after writing it, so the next map sees the persisted value.
                            Single.just(builder.build())
                        }.map<Either<ApiResult<AccountErrorSource>, AccountSummary>> { Either.Right(it) }
                    }
                }
            }
            .map<Either<ApiResult<AccountErrorSource>, DradeBex>> { either ->
                when (either) {
                    is Either.Left -> either
                    is Either.Right -> Either.Right(toDradeBex(either.value))
                }
            }
            .onErrorReturn { Either.Left(GenericError(it)) }

    /**
     * Follows the store for as long as the caller stays subscribed and emits a model on every
     * stored change. A read or mapping error ends the stream with a single Left.
     */
    fun fetchLocalServices(): Flowable<Either<ApiResult<AccountErrorSource>, DradeBex>> =
        dradeBexStore
            .data()
            .map<Either<ApiResult<AccountErrorSource>, AccountSummary>> { Either.Right(it) }
            .filter { it !is Either.Left }
            .map<Either<ApiResult<AccountErrorSource>, DradeBex>> {
                when (it) {
                    is Either.Left -> it
                    is Either.Right -> Either.Right(toDradeBex(it.value))
                }
            }
            .onErrorReturn { Either.Left(GenericError(it)) }

    /**
     * A new stream is built on each access. An unset key or a Left reads as false, and
     * distinctUntilChanged drops repeats: for example, false, false, true is emitted as false,
     * true.
     */
    override val marketingShownStream: Flowable<Boolean>
        get() = prefDataStore.toKeyedDataStore(shownMarketingKey)
            .observeValue()
            .map { (it as Either<*, Boolean?>).getRightOrNull() ?: false }
            .distinctUntilChanged()

    /**
     * Resets the summary to an empty message and applies ClearPreferences, with both running in
     * parallel. An error from the preferences update is swallowed by onErrorComplete, so only a
     * failure of the summary write fails the Completable.
     */
    override fun clear(): Completable =
        Completable.mergeArray(
            dradeBexStore.updateDataAsync { Single.just(AccountSummary.newBuilder().clear().build()) }
                .ignoreElement(),
            prefDataStore.updateData(ClearPreferences)
                .ignoreElement()
                .onErrorComplete(),
        )
}
