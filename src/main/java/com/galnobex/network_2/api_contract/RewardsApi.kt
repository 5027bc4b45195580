package com.galnobex.network_2.api_contract

import android.melon.com.database.entity.rewards.RewardsEntity
import bp0.a_2
import bp0.f_2
import bp0.o_2
import bp0.s_2
import com.galnobex.network_2.response.rewards.RewardsData
import com.galnobex.network_2.response.rewards.RewardsInfo
import fk0.x_2
import kotlinx.coroutines.Deferred

interface RewardsApi {

    @f_2("rewards")
    fun getRewardsInfo(): Deferred<RewardsInfo>

    @f_2("rewards/pending")
    fun getPendingRewards(): Deferred<RewardsData>

    @f_2("rewards/redeemed")
    fun getSavedRewards(): Deferred<RewardsData>

    /**
     * An id of "pending" or "redeemed" yields the same path as the fixed endpoints above.
     */
    @f_2("rewards/{id}")
    fun getRewardsById(@s_2("id") id: String): Deferred<RewardsEntity>

    @f_2("rewards/transactions/{id}")
    fun getTransactionRewardsInfo(@s_2("id") id: String): Deferred<RewardsEntity>

    /**
     * The merchant id is passed as a bare String, not wrapped in a request object.
     */
    @o_2("rewards/acceptterms-conditions")
    fun acceptTermsAndConditions(@a_2 merchantId: String): Deferred<x_2>


}
