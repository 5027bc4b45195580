package com.galnobex.credits

import com.galnobex.credits.data.network.contract.CreditLimitRejectionReason
import com.galnobex.loyalty.right
import creditlimit.ApprovedCreditLimit
import creditlimit.Outcome
import creditlimit.RejectedCreditLimit
import io.reactivex.rxjava3.core.Flowable
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.math.BigDecimal

/** C2: apply for a credit limit; approved for a verified user, rejected otherwise. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class C2CreditLimitApplicationTest {
    private val standIn = CreditsStandIn()

    @After
    fun stop() = standIn.stop()

    @Test
    fun verifiedUserGetsTheLimit() {
        standIn.verify()
        val outcomes = standIn.repository.observeCredits().test()
        val limit = Flowable.fromPublisher(standIn.repository.startCreditLimitApplication()).blockingFirst().right() as ApprovedCreditLimit
        assertEquals(0, BigDecimal("3000").compareTo(limit.approvedCreditLimitAmount.value))
        assertEquals(0, BigDecimal("3000").compareTo(limit.currentCreditLimitAmount.value))
        outcomes.assertValue(app.either2.Either.Right(Outcome.Negative))
    }

    @Test
    fun unverifiedUserIsRejectedWithAReason() {
        val limit = Flowable.fromPublisher(standIn.repository.startCreditLimitApplication()).blockingFirst().right() as RejectedCreditLimit
        assertEquals(CreditLimitRejectionReason.OTHER, limit.reason)
    }
}
