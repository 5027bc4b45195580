package com.galnobex.loyalty

import android.app.Application
import android.melon.com.database.entity.rewards.RewardsEntity
import com.galnobex.mpsdk.api.io.transaction.RewardEntityDeserializer
import com.galnobex.network.ServerUrls
import com.galnobex.network_2.CoroutineCallAdapterFactory
import com.galnobex.network_2.RewardsInfoDeserializer
import com.galnobex.network_2.UnitConverterFactory
import com.galnobex.network_2.api_contract.RewardsApi
import com.galnobex.network_2.response.rewards.RewardsInfo
import com.google.gson.GsonBuilder
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import retrofit2.HttpException
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import java.math.BigDecimal

/** L7 + L8: accept a merchant's cashback terms, pay there, and follow the reward from pending to saved. (The app graph can't start yet: plain Application.) */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class L7L8RewardsTest {
    private val standIn = LoyaltyStandIn()

    /** As RestClient builds it (its session headers come from the test's client): the backend Retrofit with the rewards deserializers. */
    private val api = Retrofit.Builder().baseUrl(ServerUrls.backendApi).client(standIn.client)
        .addConverterFactory(UnitConverterFactory)
        .addConverterFactory(GsonConverterFactory.create(GsonBuilder()
            .registerTypeAdapter(RewardsInfo::class.java, RewardsInfoDeserializer())
            .registerTypeAdapter(RewardsEntity::class.java, RewardEntityDeserializer())
            .create()))
        .addCallAdapterFactory(CoroutineCallAdapterFactory.create())
        .build().create(RewardsApi::class.java)

    @After
    fun stop() = standIn.stop()

    private fun payOnline(merchant: String, amount: Int) {
        val id = standIn.server.startOnlinePayment(standIn.phone, merchant, BigDecimal(amount))
        standIn.call("POST", "3d-secure/accept", """{"authorizationRequestId":"$id","encryptedPIN":"1234"}""")
    }

    @Test
    fun cashbackIsPendingUntilTheLimitThenSaved() = runBlocking {
        standIn.topUp(500)
        assertEquals("NOT_SUBSCRIBED", api.getRewardsById("bookworm").await().subscriptionStatus.name)
        api.acceptTermsAndConditions("bookworm").await()
        val offer = api.getRewardsById("bookworm").await()
        assertEquals(listOf("SUBSCRIBED", 5.0, 20.0), listOf(offer.subscriptionStatus.name, offer.rate, offer.limit))

        payOnline("Bookworm", 100)
        payOnline("Fuel Stop", 50)
        assertEquals(listOf("bookworm" to 5.0), api.getPendingRewards().await().list!!.map { it.rewardId to it.amount })
        assertEquals(emptyList<RewardsEntity>(), api.getSavedRewards().await().list)

        payOnline("Bookworm", 300)
        assertEquals(listOf("bookworm" to 20.0), api.getSavedRewards().await().list!!.map { it.rewardId to it.redeemedAmount })
        val info = api.getRewardsInfo().await()
        assertEquals(0, BigDecimal("20").compareTo(info.balance!!.savedMoney!!.value))
    }

    @Test
    fun anUnknownRewardIsRefused() = runBlocking<Unit> {
        assertThrows(HttpException::class.java) { runBlocking { api.getRewardsById("no-such-merchant").await() } }
        assertThrows(HttpException::class.java) { runBlocking { api.acceptTermsAndConditions("no-such-merchant").await() } }
    }
}
