package com.galnobex.plans

import app.promocode.mapping.PromoCodeApi
import com.galnobex.credits.CreditsStandIn
import com.galnobex.loyalty.leftCode
import com.galnobex.loyalty.right
import com.galnobex.network_2.CoroutineCallAdapterFactory
import com.galnobex.network_2.api_contract.PromoAPI
import com.galnobex.network_2.response.PromoCodeStatus
import com.galnobex.ui.promocode.data.network.contract.CheckPromoCode
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** R5: my referral code; R4: a friend's code redeemed, with the conditions still to meet. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class R4PromoCodeTest {
    private val friend = CreditsStandIn()
    private val me = CreditsStandIn(friend.server)

    @After
    fun stop() = friend.stop()

    private fun referral(account: CreditsStandIn) = account.retrofit.newBuilder().addCallAdapterFactory(CoroutineCallAdapterFactory.create()).build()
        .create(PromoAPI::class.java)

    @Test
    fun referralCodeIsPersonalAndCarriesTheReward() = runBlocking {
        val info = referral(friend).getReferralCodeInfo().await()
        assertEquals(PromoCodeStatus.LOCKED, info.status)
        assertEquals(8, info.promoCode!!.length)
        assertEquals("EUR", info.rewardAmount.currency)
        assertFalse(info.promoCode == referral(me).getReferralCodeInfo().await().promoCode)
    }

    @Test
    fun friendsCodeIsRedeemedOnceWithItsConditions() {
        val code = runBlocking { referral(friend).getReferralCodeInfo().await().promoCode!! }
        val api = me.retrofit.create(PromoCodeApi::class.java)
        val info = api.applyCode(CheckPromoCode(code)).blockingGet().right().info!!
        assertEquals(code, info.code)
        assertEquals(code, api.getAppliedCodeInfo().blockingGet().right().info!!.code)
        assertEquals("USER_ALREADY_PROMOTED", api.applyCode(CheckPromoCode(code)).blockingGet().leftCode())
    }

    @Test
    fun ownOrUnknownCodeIsRefused() {
        val own = runBlocking { referral(me).getReferralCodeInfo().await().promoCode!! }
        val api = me.retrofit.create(PromoCodeApi::class.java)
        assertEquals("INVALID_OR_USED_PROMO_CODE", api.applyCode(CheckPromoCode(own)).blockingGet().leftCode())
        assertEquals("INVALID_OR_USED_PROMO_CODE", api.applyCode(CheckPromoCode("NOSUCH00")).blockingGet().leftCode())
    }
}
