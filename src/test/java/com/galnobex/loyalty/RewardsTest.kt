package com.galnobex.loyalty

import android.content.Intent
import android.view.View
import androidx.test.core.app.ApplicationProvider
import com.galnobex.R
import com.galnobex.start.StartRun
import com.galnobex.start.tapShown
import com.galnobex.ui.save.rewards.details.RewardDetailsActivity
import com.galnobex.network.ServerUrls
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import preferences.BasePreferences
import java.math.BigDecimal

/** A reward opened by its id shows its rate, merchant and limit; once its terms are accepted, the Rewards page's totals open the pending, then the saved cashback. */
@RunWith(RobolectricTestRunner::class)
class RewardsTest {
    private val standIn = LoyaltyStandIn()

    @After
    fun stop() = standIn.stop()

    private fun payOnline(merchant: String, amount: Int) {
        val id = standIn.server.startOnlinePayment(standIn.phone, merchant, BigDecimal(amount))
        standIn.call("POST", "3d-secure/accept", """{"authorizationRequestId":"$id","encryptedPIN":"1234"}""")
    }

    /** Accepts the merchant's cashback terms on the backend, as the reward's terms button does (RewardsApi.acceptTermsAndConditions). */
    private fun acceptTerms(merchantId: String) {
        standIn.client.newCall(okhttp3.Request.Builder().url(ServerUrls.backendApi + "rewards/acceptterms-conditions")
            .post("\"$merchantId\"".toRequestBody("application/json".toMediaType())).build()).execute().use { check(it.isSuccessful) }
    }

    private fun open(intent: Intent): List<String> {
        val screen = StartRun.launch(intent)
        StartRun.idle(2_000)
        return StartRun.texts(screen.window.decorView)
    }

    /** The Rewards page (its totals; hosted here: the save tab shows only the news feed), then the list its pending or saved total [total] opens. */
    private fun rewardsPage(total: Int): List<String> {
        val host = org.robolectric.Robolectric.buildActivity(androidx.fragment.app.FragmentActivity::class.java).setup().get()
        val page = com.galnobex.ui.save.rewards.RewardsFragment()
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, page).commitNow()
        StartRun.idle(2_000)
        page.requireView().findViewById<View>(total).tapShown()
        StartRun.idle(1_000)
        return open(StartRun.nextStarted()!!)
    }

    @Test
    fun aRewardsDetailsAndItsCashbackFromPendingToSaved() {
        val context = ApplicationProvider.getApplicationContext<android.content.Context>()
        BasePreferences(context).putUserToken(standIn.token)
        standIn.topUp(500)

        // The reward's page, opened by its id (as a prompt or a transaction opens it): rate, merchant and limit.
        val details = open(Intent(context, RewardDetailsActivity::class.java).putExtra("rewardId", "bookworm"))
        assertEquals(true, details.containsAll(listOf("5% cashback at Bookworm", "Collect up to EUR 20", "Terms and conditions")))

        // With its terms accepted, a payment there shows as pending cashback, and at the limit as saved.
        acceptTerms("bookworm")
        payOnline("Bookworm", 100)
        val pending = rewardsPage(R.id.llPending)
        assertEquals(listOf("Pending savings", "EUR", "5.00"), pending)
        payOnline("Bookworm", 300)
        val saved = rewardsPage(R.id.llSaved)
        assertEquals(listOf("Saved so far", "EUR", "20.00"), saved)
    }
}
