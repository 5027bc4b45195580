package com.galnobex.credits

import com.galnobex.credits.data.network.contract.CreditApplicationStatus
import com.galnobex.credits.domain.ApprovedCredit
import com.galnobex.loyalty.right
import creditlimit.ApprovedCreditLimit
import creditlimit.NotRequestedCreditLimit
import io.reactivex.rxjava3.core.Flowable
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.math.BigDecimal

/** C1: open Credits and see the limit status and the credits with their installments. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class C1CreditsOverviewTest {
    private val standIn = CreditsStandIn()

    @After
    fun stop() = standIn.stop()

    @Test
    fun newAccountHasNoLimitAndNoCredits() {
        val limit = Flowable.fromPublisher(standIn.repository.getCreditLimitInfo()).blockingFirst().right()
        assertTrue(limit is NotRequestedCreditLimit)
        assertEquals(0, BigDecimal("5000").compareTo((limit as NotRequestedCreditLimit).maxApprovedCreditLimit.value))
        assertEquals(emptyList<Any>(), Flowable.fromPublisher(standIn.repository.isCreditEnabled()).blockingFirst().right())
    }

    @Test
    fun approvedLimitAndTakenCreditAreListed() {
        standIn.verify()
        Flowable.fromPublisher(standIn.repository.startCreditLimitApplication()).blockingFirst().right()
        standIn.takeCredit(600, 100, 6)

        val limit = Flowable.fromPublisher(standIn.repository.getCreditLimitInfo()).blockingFirst().right() as ApprovedCreditLimit
        assertTrue(limit.hasCredits)
        assertEquals(0, BigDecimal("2400").compareTo(limit.currentCreditLimitAmount.value))
        val credit = Flowable.fromPublisher(standIn.repository.isCreditEnabled()).blockingFirst().right().single() as ApprovedCredit.Available
        assertEquals(6, credit.remainingInstallmentsCount)
        assertEquals(0, BigDecimal("600").compareTo(credit.totalAmountDue.value))
    }
}
