/*
 * Keeps a user profile in an RxJava DataStore of UserProfile protos and exposes it as a stream of
 * Either results. A remote fetch through profileApi is written into the store field by field. The
 * proto that comes back from the store, not the API response, is what toProfile maps to the domain
 * Profile. observeProfile joins a cached read, a remote load and continued observation of the
 * store with concatWith, so each stage starts only after the one before it completes. Stored
 * profiles without a plan are skipped, and errors become one logged Left emission that ends the
 * stream.
 */
package profile.repo

import androidx.datastore.rxjava3.RxDataStore
import app.profile.api.ProfileApi
import com.galnobex.domain.money.Money
import com.galnobex.kyc.data.network.contract.KYCStatus
import com.galnobex.network_2.response.PromoCodeState
import com.galnobex.profile.domain.model.Profile
import com.galnobex.profile.domain.model.ProfileEarn
import com.galnobex.profile.domain.model.ProfilePlan
import com.galnobex.profile.domain.model.ProfilePromoCode
import domain.ProfileRepository2
import app.either2.Either
import errors.AccountErrorSource
import errors.ApiError
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.core.Single
import money.Currency2
import app.account.proto.MoneyAmount
import app.account.proto.PriceInfo
import app.account.proto.Transaction2
import app.account.proto.UserProfile
import result.GenericError2
import gpay.migration.mapResult
import app.subscription2.PlanKind
import logging.Timber

class ProfileRepository(
    private val dataStore: RxDataStore<UserProfile>,
    private val profileApi: ProfileApi
) : ProfileRepository2 {

    // Fetches the profile, stores it and maps the stored proto to the domain model.
    private fun loadRemoteProfile(): Single<Either<GenericError2, Profile>> {
        // A Left from the API passes through without touching the store. A Right triggers a store
        // write, and the value the store returns after that write becomes the Right.
        return profileApi.fetchProfileInfo()
            .flatMap<Either<ApiError<AccountErrorSource>, UserProfile>> { result ->
                when (result) {
                    is Either.Left -> Single.just(result)
                    is Either.Right -> {
                        val response = result.value
                        // The current stored value is ignored and a fresh UserProfile is built, so
                        // a field not set here is dropped on every remote load.
                        dataStore.updateDataAsync { _ ->
                            Single.just(
                                UserProfile.newBuilder().apply {
                                    // A null name clears the proto field, which then reads back as
                                    // an empty string that toProfile turns into null.
                                    response.name?.let { name = it } ?: clearName()
                                    response.plan?.let { planResponse ->
                                        plan = PriceInfo.newBuilder().apply {
                                            canUpgrade = planResponse.canUpgrade
                                            type = planResponse.type.name
                                            // Price and currency are stored as strings, and
                                            // toProfile parses them back with toBigDecimal and
                                            // Currency2.valueOf; for example a price of 9.99 is
                                            // stored as "9.99".
                                            price = planResponse.price.value.toString()
                                            currency = planResponse.price.currency.toString()
                                            code = planResponse.code
                                        }.build()
                                    } ?: clearPlan()
                                    // The stored KYC status is NOT_VERIFIED whatever the response
                                    // contains.
                                    kycStatus = KYCStatus.NOT_VERIFIED.name
                                    response.earn?.let { earnResponse ->
                                        earn = MoneyAmount.newBuilder().apply {
                                            amount = earnResponse.referralBonusAmount.value.toString()
                                            currency = earnResponse.referralBonusAmount.currency.name
                                        }.build()
                                    } ?: clearEarn()
                                    response.promoCode?.let { promoCodeResponse ->
                                        promoCode = Transaction2.newBuilder().apply {
                                            state = promoCodeResponse.state.name
                                            // Amount and currency are cleared independently, and
                                            // toProfile builds a Money only when both are
                                            // non-empty.
                                            promoCodeResponse.amount?.value?.toString()?.let { amount = it } ?: clearAmount()
                                            promoCodeResponse.amount?.currency?.name?.let { currency = it } ?: clearCurrency()
                                        }.build()
                                    } ?: clearPromoCode()
                                }.build()
                            )
                        }.map { Either.Right(it) }
                    }
                }
            }
            .mapResult()
            .map<Either<GenericError2, Profile>> { result ->
                when (result) {
                    is Either.Left -> result
                    is Either.Right -> Either.Right(toProfile(result.value))
                }
            }
    }

    // Observes stored profiles that already have a plan.
    private fun observeLocalProfile(): Flowable<Either<GenericError2, Profile>> {
        // Only stored values with a plan go on to toProfile, because an unset plan has an empty
        // type that would make PlanKind.valueOf throw.
        return dataStore.data()
            .map<Either<GenericError2, UserProfile>> { Either.Right(it) }
            .filter { result ->
                when (result) {
                    is Either.Left -> false
                    is Either.Right -> result.value.hasPlan()
                }
            }
            .map<Either<GenericError2, Profile>> { result ->
                when (result) {
                    is Either.Left -> result
                    is Either.Right -> Either.Right(toProfile(result.value))
                }
            }
            .onErrorReturn {
                // Failures from the store or from toProfile are logged and emitted as a Left,
                // after which this Flowable completes.
                Timber.d(it)
                Either.Left(GenericError2(it))
            }
    }

    override fun observeProfile(forceRemote: Boolean): Flowable<Either<GenericError2, Profile>> {
        val profile = if (forceRemote) {
            // The store is observed only after the remote Single succeeds, and DataStore emits its
            // current value on subscription, so the freshly loaded profile is emitted twice: once
            // from the load and once from the store.
            loadRemoteProfile().toFlowable().concatWith(observeLocalProfile())
        } else {
            // Emits the cached profile if it has a plan, then refreshes it and keeps observing the store.
            dataStore.data()
                .firstElement()
                .map<Either<GenericError2, UserProfile>> { Either.Right(it) }
                .filter { result ->
                    when (result) {
                        is Either.Left -> true
                        is Either.Right -> result.value.hasPlan()
                    }
                }
                .map<Either<GenericError2, Profile>> { result ->
                    when (result) {
                        is Either.Left -> result
                        is Either.Right -> Either.Right(toProfile(result.value))
                    }
                }
                .onErrorReturn {
                    // A failed cache read becomes a Left that completes normally, so concatWith
                    // still goes on to the remote load.
                    Timber.d(it)
                    Either.Left(GenericError2(it))
                }
                .toFlowable()
                .concatWith(loadRemoteProfile())
                .concatWith(observeLocalProfile())
        }
        // Errors that loadRemoteProfile does not map itself, such as a failed store write or a
        // parse failure in toProfile, end up here.
        return profile.onErrorReturn {
            Timber.d(it)
            Either.Left(GenericError2(it))
        }
    }

    /**
     * The store is replaced with an empty proto. observeLocalProfile filters that out because it
     * has no plan, so active observers get no emission for the clear.
     */
    override fun clear(): Completable = dataStore.updateDataAsync {
        Single.create { emitter -> emitter.onSuccess(UserProfile.newBuilder().clear().build()) }
    }.ignoreElement()

    /**
     * The proto must have a plan whose type, price and currency parse, and kycStatus must be a
     * valid KYCStatus name, otherwise this throws. Callers catch that through onErrorReturn.
     */
    private fun toProfile(profileProto: UserProfile): Profile {
        return with(profileProto) {
            // Earn and promo code are read only when their has-checks are true, so unset messages
            // map to null rather than to default values.
            Profile(
                name?.takeIf { it.isNotEmpty() },
                plan.let { priceInfo ->
                    ProfilePlan(
                        priceInfo.canUpgrade,
                        priceInfo.code,
                        PlanKind.valueOf(priceInfo.type),
                        Money(priceInfo.price.toBigDecimal(), priceInfo.currency.let(Currency2::valueOf))
                    )
                },
                KYCStatus.valueOf(kycStatus),
                earn.takeIf { hasEarn() }?.let { earnProto ->
                    ProfileEarn(
                        Money(
                            earnProto.amount.toBigDecimal(),
                            earnProto.currency.let(Currency2::valueOf)
                        )
                    )
                },
                promoCode.takeIf { hasPromoCode() }?.let { promoCodeProto ->
                    ProfilePromoCode(
                        PromoCodeState.valueOf(promoCodeProto.state),
                        promoCodeProto.amount
                            .takeIf { it.isNotEmpty() && promoCodeProto.currency.isNotEmpty() }
                            ?.let { amount ->
                                Money(amount.toBigDecimal(), promoCodeProto.currency.let(Currency2::valueOf))
                            }
                    )
                }
            )
        }
    }
}
