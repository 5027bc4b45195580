package com.galnobex.plans

import app.billing.api.SubscriptionApi
import com.galnobex.credits.CreditsStandIn
import com.galnobex.freemium.plans.data.network.contract.ChangePlanBody
import com.galnobex.network_2.CoroutineCallAdapterFactory
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import retrofit2.HttpException

/** R1: compare the plans and change mine; the paid plan's fee is taken from the wallet. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class R1ChangePlanTest {
    private val standIn = CreditsStandIn()
    private val api = standIn.retrofit.newBuilder().addCallAdapterFactory(CoroutineCallAdapterFactory.create()).build()
        .create(SubscriptionApi::class.java)

    @After
    fun stop() = standIn.stop()

    @Test
    fun plansAreListedAndTheFreePlanIsCurrent() = runBlocking {
        val plans = api.getSubscriptionPlans().await().plans
        assertEquals(listOf("FREE", "PAID"), plans.map { it.code })
        assertTrue(plans.first { it.code == "PAID" }.fee.value.signum() > 0)
        assertEquals("FREE", api.getSubscription().await().subscriptionInfo.planId)
    }

    @Test
    fun paidPlanTakesItsFeeFromTheWallet() = runBlocking {
        standIn.topUp(100)
        val before = standIn.balance()
        val fee = api.getSubscriptionPlans().await().plans.first { it.code == "PAID" }.fee.value
        assertEquals("PAID", api.changePlan(ChangePlanBody("PAID")).await().subscriptionInfo.planId)
        assertEquals(0, before.subtract(fee).compareTo(standIn.balance()))
        assertEquals("PAID", api.getSubscription().await().subscriptionInfo.planId)
    }

    @Test
    fun withoutMoneyThePlanStaysFree() = runBlocking {
        val refused = runCatching { api.changePlan(ChangePlanBody("PAID")).await() }.exceptionOrNull()
        assertEquals(400, (refused as HttpException).code())
        assertEquals("FREE", api.getSubscription().await().subscriptionInfo.planId)
    }
}
