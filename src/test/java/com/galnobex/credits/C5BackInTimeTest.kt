package com.galnobex.credits

import app.credits.CreditApi
import app.credits.CreditRepository
import com.galnobex.credits.back_in_time.data.network.contract.LorviLioApplicationBody
import com.galnobex.credits.back_in_time.data.network.contract.TransactionBitStatesBody
import com.galnobex.credits.back_in_time.domain.model.LorviLioPendingReason
import com.galnobex.credits.back_in_time.domain.model.TransactionBitState
import com.galnobex.credits.domain.PendingCredit
import com.galnobex.domain.money.Money
import com.galnobex.loyalty.leftCode
import com.galnobex.loyalty.right
import credits.api.LorviLioApi
import currency.Currency2
import io.reactivex.rxjava3.core.Flowable
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.math.BigDecimal

/** C5: a recent card purchase becomes a credit in installments ("back in time"). */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class C5BackInTimeTest {
    private val standIn = CreditsStandIn()
    private val api = standIn.retrofit.create(LorviLioApi::class.java)

    @After
    fun stop() = standIn.stop()

    private fun eur(value: Int) = Money(BigDecimal(value), Currency2.EUR)

    private fun purchaseWithLimit(): String {
        standIn.verify()
        Flowable.fromPublisher(standIn.repository.startCreditLimitApplication()).blockingFirst().right()
        standIn.purchase("Tech Shop", 300)
        return api.getTransactionStates(TransactionBitStatesBody(null)).blockingGet().right().transactions.single().key
    }

    @Test
    fun purchaseIsSplitIntoInstallments() {
        val key = purchaseWithLimit()
        assertEquals(TransactionBitState.NOT_REQUESTED, api.getTransactionStates(TransactionBitStatesBody(setOf(key))).blockingGet().right().transactions.single().state)
        val config = api.getCalculatorConfig(BigDecimal(300), "EUR").blockingGet().right()
        assertEquals(0, BigDecimal(300).compareTo(config.maxAllowedCreditAmount.value))

        val application = api.submitApplication(LorviLioApplicationBody(eur(300), eur(50), "6", key, true)).blockingGet().right()
        assertEquals(LorviLioPendingReason.AWAITING_SIGNATURE, application.credit.pendingReason)
        assertEquals(6, application.credit.totalInstallmentsCount)

        val states = api.getTransactionStates(TransactionBitStatesBody(setOf(key))).blockingGet().right()
        assertEquals(TransactionBitState.PENDING, states.transactions.single().state)
        val credits = Flowable.fromPublisher(CreditRepository(standIn.retrofit.create(CreditApi::class.java)).isCreditEnabled()).blockingFirst().right()
        assertEquals(application.credit.id, (credits.single() as PendingCredit).id)
    }

    @Test
    fun applicationNeedsThePrivacyPolicyAndAnEligiblePurchase() {
        val key = purchaseWithLimit()
        assertEquals("ACCEPTING_PRIVACY_POLICY_REQUIRED", api.submitApplication(LorviLioApplicationBody(eur(300), eur(50), "6", key, null)).blockingGet().leftCode())
        api.submitApplication(LorviLioApplicationBody(eur(300), eur(50), "6", key, true)).blockingGet().right()
        assertEquals("EXISTING_PENDING_CREDIT_APPLICATION", api.submitApplication(LorviLioApplicationBody(eur(300), eur(50), "6", key, true)).blockingGet().leftCode())
    }
}
