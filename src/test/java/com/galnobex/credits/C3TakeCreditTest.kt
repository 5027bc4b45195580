package com.galnobex.credits

import app.either2.Either
import com.galnobex.credits.domain.ApprovedCredit
import com.galnobex.domain.money.Money
import com.galnobex.loyalty.leftCode
import com.galnobex.loyalty.right
import creditlimit.Outcome
import currency.Currency2
import io.reactivex.rxjava3.core.Flowable
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.math.BigDecimal

/** C3: read the calculator limits, then apply for a credit that is paid out to the wallet. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class C3TakeCreditTest {
    private val standIn = CreditsStandIn()

    @After
    fun stop() = standIn.stop()

    private fun eur(value: Int) = Money(BigDecimal(value), Currency2.EUR)

    @Test
    fun calculatorConfigFollowsTheLimitAndTheCreditIsApproved() {
        standIn.verify()
        val outcomes = standIn.repository.observeCredits().test()
        Flowable.fromPublisher(standIn.repository.startCreditLimitApplication()).blockingFirst().right()

        val config = standIn.repository.getCalculatorConfiguration().blockingGet().right()
        assertEquals(0, BigDecimal("3000").compareTo(config.maxAllowedCreditAmount.value))
        assertEquals(0, BigDecimal("100").compareTo(config.minCreditAmount.value))

        val credit = standIn.repository.calculateCreditLimit(eur(1200), eur(100), "12").blockingGet().right() as ApprovedCredit.Available
        assertEquals(12, credit.totalInstallmentsCount)
        assertEquals(0, BigDecimal("1200").compareTo(credit.approvedAmount.value))
        outcomes.assertValues(Either.Right(Outcome.Negative), Either.Right(Outcome.Positive))

        assertEquals(0, BigDecimal("1800").compareTo(standIn.repository.getCalculatorConfiguration().blockingGet().right().maxAllowedCreditAmount.value))
    }

    @Test
    fun creditAboveTheLimitIsRefused() {
        standIn.verify()
        Flowable.fromPublisher(standIn.repository.startCreditLimitApplication()).blockingFirst().right()
        val result = standIn.repository.calculateCreditLimit(eur(4000), eur(400), "10").blockingGet()
        assertTrue(result is Either.Left)
    }

    @Test
    fun unverifiedUserCannotTakeACredit() {
        val result = standIn.repository.calculateCreditLimit(eur(500), eur(50), "10").blockingGet()
        assertEquals("ROLE_VERIFIED_WALLET_USER", result.leftCode())
    }
}
