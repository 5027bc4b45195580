/*
 * Declares the data layer's contract: one group of generic helpers that turn a Deferred into
 * LiveData, a callback or a g_2 stream of Resource values, and one group of endpoint methods
 * returning LiveData<Resource<…>>. Callers observe the returned LiveData rather than awaiting the
 * Deferred themselves.
 */
package com.galnobex.network_2

import android.melon.com.database.entity.rewards.RewardsEntity
import androidx.lifecycle.LiveData
import com.galnobex.mpsdk.pasapi.legacy.ExpenseTransactions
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
import app.resource.Resource

interface DataSource {

    /**
     * Exposes the deferred's outcome as observable LiveData of Resource values.
     */
    fun <T> makeCall(deferred: Deferred<T>): LiveData<Resource<T>>

    /**
     * Same as the LiveData variant, but reports each Resource through callback instead.
     */
    fun <T> makeCall(deferred: Deferred<T>, callback: (Resource<T>) -> Unit)

    /**
     * Takes a provider rather than a Deferred, so the request is only created when the provider is
     * invoked.
     */
    fun <T> makeRxCall(deferredProvider: () -> Deferred<T>): g_2<Resource<T>>

    fun getDMSContacts(): LiveData<Resource<DMSResult>>

    fun getTransactionRewardsInfo(key: String): LiveData<Resource<RewardsEntity>>

    fun getReferralCodeInfo(): LiveData<Resource<PromoCodeInfo>>

    /**
     * Unit results carry no body data; only success or failure matters.
     */
    fun acceptTermsAndConditions(merchantId: String): LiveData<Resource<Unit>>

    fun cancelVerification(): LiveData<Resource<Unit>>

    fun getExpensesForWeek(year: String, week: String): LiveData<Resource<Expenses>>

    fun getExpensesForMonth(year: String, month: String): LiveData<Resource<Expenses>>

    fun getExpenseTrxForWeek(year: String, week: String, category: String):
        LiveData<Resource<ExpenseTransactions>>

    fun getExpenseTrxForMonth(year: String, month: String, category: String):
        LiveData<Resource<ExpenseTransactions>>

    fun getRewardsInfo(): LiveData<Resource<RewardsInfo>>

    fun getPendingRewards(): LiveData<Resource<RewardsData>>

    fun getSavedRewards(): LiveData<Resource<RewardsData>>

    fun getBackendVersion(): LiveData<Resource<BackendVersion>>

    fun getRewardsById(id: String): LiveData<Resource<RewardsEntity>>

    fun submitDocuments(documents: List<LegalDocument>): LiveData<Resource<Unit>>
    /**
     * Both loyalty card methods return the server's view of the cards after the change.
     */
    fun addUpdateLoyaltyCard(request: LoyaltyCardRequest): LiveData<Resource<CardsList>>
    fun deleteLoyaltyCard(cardIds: List<String>): LiveData<Resource<DeleteCardsResponse>>
}
