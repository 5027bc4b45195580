/*
 * Wraps many remote service calls behind one DataSource object, with every call going through a
 * private networkCall helper. The helper builds a fresh CallHandler bound to the shared coroutine
 * scope and session controller, lets a block set its client, and then runs it. The result comes
 * back as LiveData of Resource, as a callback on each Resource update, or as a g_2 stream that
 * ends on success or error. sessionNetworkController must be assigned before the first call,
 * because each call reads it.
 */
package com.galnobex.network_2

import android.melon.com.database.entity.rewards.RewardsEntity
import androidx.appcompat.app.c0_2
import androidx.lifecycle.LiveData
import app.billing.api.SubscriptionApi
import app.billing.api.TaxCalculationApi
import app.resource.Resource
import app.resource.Status
import campaigns.AidCampaignApi
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.galnobex.mpsdk.pasapi.legacy.ExpenseTransactions
import com.galnobex.network.SessionNetworkController
import com.galnobex.network_2.api_contract.BackendVersionAPI
import com.galnobex.network_2.api_contract.CardsAPI
import com.galnobex.network_2.api_contract.DMSContactsApi
import com.galnobex.network_2.api_contract.ExpensesAPI
import com.galnobex.network_2.api_contract.LandingAPI
import com.galnobex.network_2.api_contract.LegalAPI
import com.galnobex.network_2.api_contract.PromoAPI
import com.galnobex.network_2.api_contract.RewardsApi
import com.galnobex.network_2.request.LegalDocumentsRequest
import com.galnobex.network_2.request.LoyaltyCardRequest
import com.galnobex.network_2.response.BackendVersion
import com.galnobex.network_2.response.CardsList
import com.galnobex.network_2.response.DeleteCardsResponse
import com.galnobex.network_2.response.LegalDocument
import com.galnobex.network_2.response.PromoCodeInfo
import com.galnobex.network_2.response.contacts.DMSResult
import com.galnobex.network_2.response.rewards.RewardsData
import com.galnobex.network_2.response.rewards.RewardsInfo
import com.galnobex.ui.expenses.Expenses
import dj0.g_2
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.internal.f_2
import payments.PaymentCardsApi
import io.reactivex.rxjava3.core.BackpressureStrategy

object RemoteDataSource: DataSource {
    /**
     * All services are created when the object first initializes, not per call, so every method
     * reuses the same service instance.
     */
    val backendVersionService = RestClient.createService(BackendVersionAPI::class.java)
    val landingService = RestClient.createService(LandingAPI::class.java)
    val legalService = RestClient.createService(LegalAPI::class.java)
    val promoAPI = RestClient.createService(PromoAPI::class.java)
    val cardsAPI = RestClient.createService(CardsAPI::class.java)
    val expensesAPI = RestClient.createService(ExpensesAPI::class.java)
    val rewardsAPI = RestClient.createService(RewardsApi::class.java)
    val contactsApi = RestClient.createService(DMSContactsApi::class.java)
    val pricingService = RestClient.createService(TaxCalculationApi::class.java)
    val subscriptionPlanService = RestClient.createService(SubscriptionApi::class.java)
    val aidCampaignService = RestClient.createService(AidCampaignApi::class.java)
    val paymentCardsService = RestClient.createService(PaymentCardsApi::class.java)
    /**
     * One job backs the single scope that every CallHandler receives, so anything done to this job
     * affects all calls started here.
     */
    private val job = c0_2.d()
    private val coroutineScope = f_2(job)

    /**
     * Only the callback path hands this instance to CallHandler; the LiveData path relies on the
     * constructor's default for that parameter.
     */
    private val gson = GsonBuilder().create()

    /**
     * Reading this before assignment throws UninitializedPropertyAccessException, so any call
     * method fails until it is set.
     */
    lateinit var sessionNetworkController: SessionNetworkController

    /**
     * A new CallHandler is built per call, so only the scope and controller are shared. The block
     * runs before makeCall, so the handler is already configured when the call starts.
     */
    private fun <RESPONSE> networkCall(block: (CallHandler<RESPONSE>.() -> Unit)): LiveData<Resource<RESPONSE>> {
        return CallHandler<RESPONSE>(scope = coroutineScope, sessionNetworkController = sessionNetworkController).run {
            block(this)
            makeCall()
        }
    }

    override fun getPendingRewards(): LiveData<Resource<com.galnobex.network_2.response.rewards.RewardsData>> {
        return networkCall {
            client = rewardsAPI.getPendingRewards()
        }
    }

    override fun getSavedRewards(): LiveData<Resource<com.galnobex.network_2.response.rewards.RewardsData>> {
        return networkCall {
            client = rewardsAPI.getSavedRewards()
        }
    }

    override fun getRewardsInfo(): LiveData<Resource<RewardsInfo>> {
        return networkCall {
            client = rewardsAPI.getRewardsInfo()
        }
    }

    /**
     * The id is passed through unchanged. A blank id is not checked here and goes to the service
     * as given.
     */
    override fun getRewardsById(id: String): LiveData<Resource<RewardsEntity>> {
        return networkCall {
            client = rewardsAPI.getRewardsById(id)
        }
    }

    override fun getTransactionRewardsInfo(key: String): LiveData<Resource<RewardsEntity>> {
        return networkCall {
            client = rewardsAPI.getTransactionRewardsInfo(key)
        }
    }

    /**
     * Unit means the caller gets only the call's status and no data.
     */
    override fun acceptTermsAndConditions(merchantId: String) :LiveData <Resource<kotlin.Unit>> {
        return networkCall {
            client = rewardsAPI.acceptTermsAndConditions(merchantId)
        }
    }

    override fun getDMSContacts(): LiveData<Resource<DMSResult>> {
        return networkCall {
            client = contactsApi.getDMSContacts()
        }
    }



    override fun getReferralCodeInfo(): LiveData<Resource<PromoCodeInfo>> {
        return networkCall {
            client = promoAPI.getReferralCodeInfo()
        }
    }


    /**
     * Year, month and category arrive as strings and go to the service without any parsing or
     * range check.
     */
    override fun getExpenseTrxForMonth(
        year: String,
        month: String,
        category: String
    ): LiveData<Resource<ExpenseTransactions>> {
        return networkCall {
            client = expensesAPI.getExpenseTrxForMonth(year, month, category)
        }
    }

    override fun getExpenseTrxForWeek(
        year: String,
        week: String,
        category: String
    ): LiveData<Resource<ExpenseTransactions>> {
        return networkCall {
            client = expensesAPI.getExpenseTrxForWeek(year, week, category)
        }
    }

    override fun getExpensesForMonth(
        year: String,
        month: String
    ): LiveData<Resource<Expenses>> {
        return networkCall {
            client = expensesAPI.getExpensesForMonth(year, month)
        }
    }

    override fun getExpensesForWeek(
        year: String,
        week: String
    ): LiveData<Resource<Expenses>> {
        return networkCall {
            client = expensesAPI.getExpensesForWeek(year, week)
        }
    }

    override fun getBackendVersion(): LiveData<Resource<BackendVersion>> {
        return networkCall {
            client = backendVersionService.getBackendVersionInfo()
        }
    }

    /**
     * The single request is wrapped in a one-element list, e.g. one card becomes listOf(card), so
     * the service always gets a list of length one.
     */
    override fun addUpdateLoyaltyCard(request: LoyaltyCardRequest): LiveData<Resource<CardsList>> {
        return networkCall {
            client = cardsAPI.addUpdateLoyaltyCard(listOf(request))
        }
    }

    /**
     * The ids are forwarded as one list in a single call. An empty list is not filtered out here.
     */
    override fun deleteLoyaltyCard(cardIds: List<String>): LiveData<Resource<DeleteCardsResponse>> {
        return networkCall {
            client = cardsAPI.deletePrideRel(cardIds)
        }
    }

    override fun cancelVerification() : LiveData<Resource<kotlin.Unit>> {
        return networkCall {
            client = landingService.cancelVerification()
        }
    }

    override fun submitDocuments(documents: List<LegalDocument>): LiveData<Resource<kotlin.Unit>> {
        return networkCall {
            client = legalService.submitDocuments(LegalDocumentsRequest(documents))
        }
    }

    /**
     * This acts on the job shared by the scope, so it concerns every call made through
     * networkCall, not just one.
     */
    fun cancelAll() {
        c0_2.o(job)
    }

    /**
     * Lets callers run any Deferred through the same CallHandler path used by the named endpoints.
     */
    override fun <T> makeCall(deferred: Deferred<T>): LiveData<Resource<T>> {
        return networkCall {
            client = deferred
        }
    }

    // Emits every update of the call and completes once it has finished with success or error.
    override fun <T> makeRxCall(getDeferred: () -> Deferred<T>): g_2<Resource<T>> {
        // getDeferred is called inside the emitter lambda, so a new Deferred is made each time
        // that lambda runs, not once when makeRxCall is called. LATEST keeps only the newest
        // Resource when downstream falls behind.
        return g_2.m<Resource<T>>({ emitter ->
            makeCall(getDeferred()) {
                emitter.b(it)
                // Statuses other than ERROR and SUCCESS are passed on but leave the stream open,
                // so later updates can still arrive.
                when (it.status) {
                    Status.ERROR, Status.SUCCESS -> {
                        emitter.onComplete()
                    }
                    else -> {}
                }
            }
        }, BackpressureStrategy.LATEST).E(bk0.a_2.b)
    }

    /**
     * Returns nothing. Results arrive only through update, once for each Resource the handler
     * produces.
     */
    override fun <T> makeCall(deferred: Deferred<T>, update: (Resource<T>) -> kotlin.Unit) {
        return networkCall(update, gson) {
            client = deferred
        }
    }

    /**
     * Mirrors the LiveData helper, but also passes gson and hands updateSource to makeCall in
     * place of returning LiveData.
     */
    private fun <RESPONSE> networkCall(updateSource: (Resource<RESPONSE>) -> kotlin.Unit, gson: Gson,
        block: (CallHandler<RESPONSE>.() -> kotlin.Unit)) {
        return CallHandler<RESPONSE>(scope = coroutineScope, gson = gson, sessionNetworkController = sessionNetworkController).run {
            block(this)
            makeCall(updateSource)
        }
    }
}
