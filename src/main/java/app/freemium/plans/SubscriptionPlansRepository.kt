/*
 * Serves subscription plans, the current subscription and its favorable plans as Flowable streams
 * of Resource. The data comes from three layers: in-memory ValueHolder caches, the
 * SubscriptionSyncer DAO, and network calls made through DataSource. Network results first go
 * through switchMapResource, which persists plan or subscription entities and re-emits the
 * response. They then go through mapResource into domain models. With freshData false, calls chain
 * cache, DAO and network in that order, and mapSubscriptionInfo is the one path that fills the
 * favorable-plans cache. Two preference stores hold a remaining-days value and two splash flags,
 * and clear resets every layer.
 */
package app.freemium.plans

import app.resource.flow.ResourceCaching as i_2
import app.billing.api.SubscriptionApi
import app.either2.Either
import app.resource.Resource
import app.resource.Status2
import app.resource.flow.doOnSuccess
import app.resource.flow.mapResource
import app.resource.flow.mapToResource
import app.resource.flow.switchMapResource
import app.splash.FreeSplashStore
import app.splash.SplashShownStore
import app.subscription.db.ActivateSubscription
import app.subscription.db.PackageEntity
import app.subscription.db.ResetSubscriptions
import app.subscription.db.SavePlans
import app.subscription.db.SubscriptionEntity
import app.subscription.db.SubscriptionPlanEntity
import app.subscription.db.SubscriptionPlanWithPackages
import app.subscription.db.SubscriptionSyncer
import app.subscription2.SubscriptionInfoDetails
import app.subscription2.SubscriptionInfoState
import app.subscription2.FavorablePlansByPackages
import app.subscription2.SubscriptionPlans
import com.galnobex.domain.money.Money
import com.galnobex.freemium.plans.data.network.contract.ChangePlanBody
import com.galnobex.freemium.plans.data.network.contract.FavorablePlanByPackagesResponse
import com.galnobex.freemium.plans.data.network.contract.FavorablePlanResponse
import com.galnobex.freemium.plans.data.network.contract.PlanBenefitType
import com.galnobex.freemium.plans.data.network.contract.SubscriptionInfoResponse
import com.galnobex.freemium.plans.domain.SubscriptionPlan
import com.galnobex.freemium.plans.domain.SubscriptionPlanPackage
import com.galnobex.network_2.DataSource
import dj0.Completable
import dj0.Flowable
import dj0.k_2
import payments.gateway.GPayPaymentsGateway
import state.ValueHolder

class SubscriptionPlansRepository(
    private val api: SubscriptionApi,
    private val dataSource: DataSource,
    private val subscriptionDao: SubscriptionSyncer,
    val subscriptionPlansPrefs: FreeSplashStore,
    val eligibilityPrefs: SplashShownStore,
) : GPayPaymentsGateway {

    /**
     * Holds the last mapped subscription info; mapSubscriptionInfo and the non-fresh branch of
     * getCardsWithStatus hand it to i_2.c, and clear invalidates it.
     */
    private val subscriptionInMemoryCache = ValueHolder<SubscriptionInfoState>()
    /**
     * Holds the mapped plan list shared by fetchSubscriptionPlans, observeEligibility and
     * getMigrationStateFlow.
     */
    private val subscriptionPlansInMemoryCache = ValueHolder<List<SubscriptionPlan>>()
    /**
     * Written only in mapSubscriptionInfo from the subscription response; the DAO never stores
     * favorable plans, so after clear this stays empty until subscription info is fetched again.
     */
    private val favorablePlansByPackagesInMemoryCache = ValueHolder<FavorablePlanByPackagesResponse>()

    /**
     * Built once at construction, so every caller of this repository shares the same
     * subscription-info stream object instead of building a new call chain.
     */
    private val subscriptionInfoStream =
        dataSource.makeRxCall { api.getSubscription() }
            .y()
            .I()

    /**
     * Same sharing as subscriptionInfoStream, for the plans endpoint; fetchSubscriptionPlans
     * always starts from this object.
     */
    private val subscriptionPlansStream =
        dataSource.makeRxCall { api.getSubscriptionPlans() }
            .y()
            .I()

    /**
     * Maps each network plan to a DAO entity, saves the list and emits the raw response;
     * mapResource then turns it into domain plans, and i_2.c receives the result together with the
     * plans cache.
     */
    fun fetchSubscriptionPlans(): Flowable<Resource<List<SubscriptionPlan>>> =
        i_2.c(
            subscriptionPlansStream
                .switchMapResource(null) { response ->
                    val plans = response.plans.map {
                        // Only the value of each fee is stored, with one currency per plan taken
                        // from fee, and benefit is kept as its enum name. Packages get id 0 and
                        // the parent plan's id, and their own currency is dropped, so
                        // observeEligibility rebuilds every amount and package with feeCurrency.
                        SubscriptionPlanWithPackages(
                            subscriptionPlan = SubscriptionPlanEntity(
                                planId = it.id,
                                planCode = it.code,
                                fee = it.fee.value,
                                originalFee = it.originalFee.value,
                                switchFee = it.switchFee.value,
                                feeCurrency = it.fee.currency,
                                benefit = it.benefit?.name,
                            ),
                            packages = it.packages.map { plan ->
                                PackageEntity(
                                    packageId = 0,
                                    planId = it.id,
                                    code = plan.code,
                                )
                            },
                        )
                    }
                    // Stores the plans, then emits the network response
                    val scheduler = bk0.a_2.b
                    val savePlans = nj0.b_2(SavePlans(subscriptionDao, plans))
                    // The SUCCESS Resource wraps the unchanged response, so the following
                    // mapResource reads network data rather than the stored entities.
                    qj0.a_2(
                        if (scheduler != null) savePlans.m(scheduler) else savePlans,
                        Flowable.v(Resource(Status2.SUCCESS, response, null)),
                    )
                }
                .mapResource { apiResponse ->
                    apiResponse.plans.map { plan ->
                        SubscriptionPlan(
                            plan.id,
                            plan.code,
                            plan.fee,
                            plan.originalFee,
                            plan.switchFee,
                            plan.benefit,
                            plan.packages.map { p ->
                                SubscriptionPlanPackage(p.code, p.currency)
                            },
                        )
                    }
                },
            subscriptionPlansInMemoryCache,
        )

    /**
     * Wraps the stored remaining days in Either.Right and pairs it with a predicate that passes
     * only when that value is non-null; getPaymentCredentials writes the value and several
     * Completable methods set it back to null.
     */
    override fun getAnalyticsSink() =
        pj0.f_2(k_2.d(Either.Right(subscriptionPlansPrefs.getRemainingDays()))) { it.value != null }

    /**
     * Sends ChangePlanBody with planId through mapSubscriptionInfo, so a plan change stores the
     * new subscription entity, refreshes the favorable-plans cache and feeds the subscription
     * cache just as a plain info fetch does.
     */
    @Suppress("UNCHECKED_CAST")
    override fun getCardByToken(planId: String): Flowable<Resource<SubscriptionInfoState>> =
        (mapSubscriptionInfo(dataSource.makeRxCall { api.changePlan(ChangePlanBody(planId)) }) as Flowable<Resource<Any>>)
            .doOnSuccess {
                // Runs only on a successful change; it resets both splash flags that
                // getGPayAvailability and getGPayClient later read.
                subscriptionPlansPrefs.setKeySplashShown(false)
                eligibilityPrefs.setSplashShown(false)
            } as Flowable<Resource<SubscriptionInfoState>>

    /**
     * Extracts subscriptionInfo, then saves a SubscriptionEntity with id 0 alongside the
     * favorable-plans cache write before re-emitting the response. Only planId, nextPlanId and
     * endDate reach the returned SubscriptionInfoState. getCardByToken, getMigrationStateFlow and
     * getCardsWithStatus all send their network calls through here.
     */
    fun mapSubscriptionInfo(
        subscriptionInfoCall: Flowable<Resource<SubscriptionInfoResponse>>,
    ): Flowable<Resource<SubscriptionInfoState>> =
        i_2.c(
            subscriptionInfoCall
                .mapResource { it.subscriptionInfo }
                .switchMapResource(null) { response ->
                    val subscription = SubscriptionEntity(
                        id = 0,
                        planId = response.planId,
                        endDate = response.endDate,
                        nextPlanId = response.nextPlanId,
                    )
                    val scheduler = bk0.a_2.b
                    val activateSubscription = nj0.b_2(ActivateSubscription(subscriptionDao, subscription))
                    // Completable.g receives both the DAO activation and the in-memory
                    // favorable-plans write, while the SUCCESS Resource still carries the whole
                    // response for the next mapResource.
                    qj0.a_2(
                        Completable.g(
                            if (scheduler != null) activateSubscription.m(scheduler) else activateSubscription,
                            favorablePlansByPackagesInMemoryCache.write(response.favorablePlansByPackages),
                        ),
                        Flowable.v(Resource(Status2.SUCCESS, response, null)),
                    )
                }
                .mapResource { response ->
                    SubscriptionInfoState(
                        SubscriptionInfoDetails(
                            planId = response.planId,
                            nextPlanId = response.nextPlanId,
                            endDate = response.endDate,
                        ),
                    )
                },
            subscriptionInMemoryCache,
        )

    /**
     * Sets remaining days to null on subscribe, without the .m step with bk0.a_2.b that
     * getDeviceCertificates applies.
     */
    override fun getCardStatusFlow(): Completable =
        nj0.b_2 { emitter ->
            subscriptionPlansPrefs.setRemainingDays(null)
            emitter.onComplete()
        }

    /**
     * Stores lastWalletCount as the remaining-days value that getAnalyticsSink reads back; when
     * bk0.a_2.b is null the Completable is returned without .m.
     */
    override fun getPaymentCredentials(lastWalletCount: String): Completable {
        val scheduler = bk0.a_2.b
        val storeRemainingDays = nj0.b_2 { emitter ->
            subscriptionPlansPrefs.setRemainingDays(lastWalletCount)
            emitter.onComplete()
        }
        return if (scheduler != null) storeRemainingDays.m(scheduler) else storeRemainingDays
    }

    /**
     * Resets the same two splash flags as a successful getCardByToken, with the eligibility flag
     * first here.
     */
    override fun getWalletStatus(): Completable {
        val scheduler = bk0.a_2.b
        val resetSplashFlags = nj0.b_2 { emitter ->
            eligibilityPrefs.setSplashShown(false)
            subscriptionPlansPrefs.setKeySplashShown(false)
            emitter.onComplete()
        }
        return if (scheduler != null) resetSplashFlags.m(scheduler) else resetSplashFlags
    }

    /**
     * Same effect as getCardStatusFlow: remaining days become null on subscribe, with no .m step.
     */
    override fun getProvisioningFlow(): Completable =
        nj0.b_2 { emitter ->
            subscriptionPlansPrefs.setRemainingDays(null)
            emitter.onComplete()
        }

    /**
     * Pairs the favorable-plans cache with the plans cache (plans looked up by code) and wraps the
     * result as a Resource. An empty cache is filled from the network first: the subscription info
     * writes the favorable plans, the plans fetch writes the plans.
     */
    @Suppress("UNCHECKED_CAST")
    override fun getMigrationStateFlow(): Flowable<Resource<FavorablePlansByPackages>> =
        (k_2.k(
            favorablePlansByPackagesInMemoryCache.read().i(
                mapSubscriptionInfo(subscriptionInfoStream).filter { it.status == Status2.SUCCESS }.firstElement()
                    .flatMap { favorablePlansByPackagesInMemoryCache.read() }
            ),
            subscriptionPlansInMemoryCache.read().i(
                fetchSubscriptionPlans().filter { it.status == Status2.SUCCESS }.firstElement()
                    .flatMap { subscriptionPlansInMemoryCache.read() }
            ),
        ) { favorable: FavorablePlanByPackagesResponse, plans: List<SubscriptionPlan> ->
            val byCode = LinkedHashMap(plans.associateBy { it.code })
            // Categories are built in the fixed order topUp, withdrawATM, bankTransfer. Example:
            // with plans A and B, a topUp list naming A and C gives an empty topUp because C has
            // no match, while a withdrawATM list naming only B keeps B. With duplicate plan codes,
            // associateBy keeps the last plan for that code.
            FavorablePlansByPackages(mapFavorablePlans(favorable.topUp, byCode),
                mapFavorablePlans(favorable.withdrawATM, byCode), mapFavorablePlans(favorable.bankTransfer, byCode))
        }
            .j() as Flowable<Any>)
            .mapToResource() as Flowable<Resource<FavorablePlansByPackages>>

    /**
     * With freshData true, both caches are skipped and plans are fetched from the network.
     * Otherwise the in-memory list, then non-empty DAO rows, then a network fetch are chained
     * through .F, and i_2.c receives that chain together with the plans cache.
     */
    @Suppress("UNCHECKED_CAST")
    override fun observeEligibility(freshData: Boolean): Flowable<Resource<SubscriptionPlans>> {
        val plans: Flowable<Resource<List<SubscriptionPlan>>> = if (freshData) {
            fetchSubscriptionPlans()
        } else {
            val transform = subscriptionPlansInMemoryCache
            // The predicate passes only non-empty lists, the same condition applied to the DAO
            // rows below.
            val cachedPlans = (pj0.f_2(transform.read()) { it.isNotEmpty() }
                .j() as Flowable<Any>)
                .mapToResource()
            val storedPlans = pj0.f_2(subscriptionDao.observePackages().h(bk0.a_2.b)) { it.isNotEmpty() }
                .j()
            i_2.c(
                cachedPlans
                    .F(
                        oj0.h0_2(storedPlans) { storedPlanList ->
                            Resource(
                                Status2.SUCCESS,
                                storedPlanList.map { subscriptionPlanWithPackages ->
                                    val currentPlan = subscriptionPlanWithPackages.subscriptionPlan
                                    // Each Money is rebuilt from its stored value and the single
                                    // stored feeCurrency, and each package's currency is also
                                    // feeCurrency.
                                    SubscriptionPlan(
                                        currentPlan.planId,
                                        currentPlan.planCode,
                                        Money(currentPlan.fee, currentPlan.feeCurrency),
                                        Money(currentPlan.originalFee, currentPlan.feeCurrency),
                                        Money(currentPlan.switchFee, currentPlan.feeCurrency),
                                        currentPlan.benefit?.let {
                                            // valueOf throws IllegalArgumentException for a stored
                                            // name with no matching PlanBenefitType constant; a
                                            // null benefit skips the call and stays null.
                                            PlanBenefitType.valueOf(it)
                                        },
                                        subscriptionPlanWithPackages.packages.map { planPackage ->
                                            SubscriptionPlanPackage(
                                                planPackage.code,
                                                currentPlan.feeCurrency,
                                            )
                                        },
                                    )
                                },
                                null,
                            )
                        },
                    )
                    .F(fetchSubscriptionPlans()),
                transform,
            )
        }
        // Both branches end in the same PlanListWrapper mapping, so freshData changes only where
        // the plan list comes from.
        return plans.mapResource(PlanListWrapper)
    }

    override fun getDeviceCertificates(): Completable {
        val scheduler = bk0.a_2.b
        val clearRemainingDays = nj0.b_2 { emitter ->
            subscriptionPlansPrefs.setRemainingDays(null)
            emitter.onComplete()
        }
        return if (scheduler != null) clearRemainingDays.m(scheduler) else clearRemainingDays
    }

    /**
     * Mirrors observeEligibility for subscription info, but neither the cache read nor the DAO
     * rows pass a non-empty predicate, and the result gets no further mapping.
     */
    @Suppress("UNCHECKED_CAST")
    override fun getCardsWithStatus(freshData: Boolean): Flowable<Resource<SubscriptionInfoState>> {
        val infoStream = subscriptionInfoStream
        return if (freshData) {
            mapSubscriptionInfo(infoStream)
        } else {
            val transform = subscriptionInMemoryCache
            val cachedInfo = (transform.read()
                .j() as Flowable<Any>)
                .mapToResource()
            val storedInfo = subscriptionDao.observePlans()
                .h(bk0.a_2.b)
                .j()
            i_2.c(
                cachedInfo
                    .F(
                        oj0.h0_2(storedInfo) {
                            // The DAO row carries no favorable plans, so this branch never fills
                            // favorablePlansByPackagesInMemoryCache; only the trailing
                            // mapSubscriptionInfo call writes it.
                            Resource(
                                Status2.SUCCESS,
                                SubscriptionInfoState(
                                    SubscriptionInfoDetails(
                                        planId = it.planId,
                                        nextPlanId = it.nextPlanId,
                                        endDate = it.endDate,
                                    ),
                                ),
                                null,
                            )
                        },
                    )
                    .F(mapSubscriptionInfo(infoStream)),
                transform,
            )
        }
    }

    /**
     * The flag is read once, when this method is called, and emitted as a single SUCCESS value, so
     * later changes to eligibilityPrefs do not reach this Flowable.
     */
    override fun getGPayClient(): Flowable<Resource<Boolean>> =
        Flowable.v(Resource(Status2.SUCCESS, eligibilityPrefs.isSplashShown(), null))

    /**
     * Same single-read pattern as getGPayClient, but for the key flag in subscriptionPlansPrefs.
     */
    override fun getGPayAvailability(): Flowable<Resource<Boolean>> =
        Flowable.v(Resource(Status2.SUCCESS, subscriptionPlansPrefs.getKeySplashShown(), null))

    /**
     * Completable.g receives every reset: the three in-memory caches, the DAO through
     * ResetSubscriptions, and both preference stores read by the other methods.
     */
    override fun clear(): Completable = Completable.g(
        subscriptionPlansInMemoryCache.invalidate(),
        favorablePlansByPackagesInMemoryCache.invalidate(),
        subscriptionInMemoryCache.invalidate(),
        run {
            val scheduler = bk0.a_2.b
            val resetSubscriptions = nj0.b_2(ResetSubscriptions(subscriptionDao))
            if (scheduler != null) resetSubscriptions.m(scheduler) else resetSubscriptions
        },
        subscriptionPlansPrefs.clear(),
        eligibilityPrefs.clear(),
    )

    companion object {
        // Keeps only the favorable packages of each plan; an unknown plan code yields no plans at all
        @JvmStatic
        fun mapFavorablePlans(
            favorablePlans: List<FavorablePlanResponse>?,
            plans: LinkedHashMap<String, SubscriptionPlan>,
        ): List<SubscriptionPlan> {
            // A null list from the response yields an empty category instead of failing.
            if (favorablePlans == null) return emptyList()
            return favorablePlans.map {
                // map is inline, so this return leaves mapFavorablePlans itself. With favorable
                // codes A and X and only A in plans, the result is empty even though A matched.
                val plan = plans[it.planCode] ?: return emptyList()
                // Package codes go into a set for the membership checks made while filtering the
                // plan's packages.
                val favorablePackages = it.favorablePackages.toSet()
                // fee fills all three price positions, so these plans carry no separate original
                // or switch fee. Example: a plan with packages P1, P2 and P3, whose
                // favorablePackages name P2, yields one plan with only P2.
                SubscriptionPlan(
                    plan.id,
                    plan.code,
                    plan.fee,
                    plan.fee,
                    plan.fee,
                    plan.benefit,
                    plan.packages.filter { packageResponse -> packageResponse.code in favorablePackages },
                )
            }
        }
    }
}
