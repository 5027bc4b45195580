/*
 * Declares Retrofit calls for rewards: a summary, pending and redeemed lists, lookup of one reward
 * by id or by transaction id, and accepting terms for a merchant. Each call returns a Deferred.
 */
package com.galnobex.network_2.api_contract

import android.melon.com.database.entity.rewards.RewardsEntity
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import com.galnobex.network_2.response.rewards.RewardsData
import com.galnobex.network_2.response.rewards.RewardsInfo
import kotlinx.coroutines.Deferred

interface RewardsApi {

    @GET("rewards")
    fun getRewardsInfo(): Deferred<RewardsInfo>

    @GET("rewards/pending")
    fun getPendingRewards(): Deferred<RewardsData>

    @GET("rewards/redeemed")
    fun getSavedRewards(): Deferred<RewardsData>

    /**
     * The id fills the last path segment, and the reply maps straight to the stored reward entity.
     */
    @GET("rewards/{id}")
    fun getRewardsById(@Path("id") id: String): Deferred<RewardsEntity>

    @GET("rewards/transactions/{id}")
    fun getTransactionRewardsInfo(@Path("id") id: String): Deferred<RewardsEntity>

    /**
     * Sends the merchant id itself as the request body and discards the reply as Unit.
     */
    @POST("rewards/acceptterms-conditions")
    fun acceptTermsAndConditions(@Body merchantId: String): Deferred<Unit>


}
