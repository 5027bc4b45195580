package com.galnobex.credits

import app.credits.CreditRepository
import app.credits.CreditApi
import app.either2.Either
import com.galnobex.credits.domain.ApprovedCredit
import com.galnobex.loyalty.leftCode
import com.galnobex.loyalty.right
import io.reactivex.rxjava3.core.Flowable
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.math.BigDecimal

/** C4: repay an installment from the wallet with the PIN; overdue info tells where to pay. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class C4RepayInstallmentTest {
    private val standIn = CreditsStandIn()

    @After
    fun stop() = standIn.stop()

    /** A fresh repository: the credit list of one repository is read once and shared. */
    private fun credits() = Flowable.fromPublisher(CreditRepository(standIn.retrofit.create(CreditApi::class.java)).isCreditEnabled())
        .blockingFirst().right().map { it as ApprovedCredit.Available }

    private fun takeTwoInstallmentCredit(): String {
        standIn.verify()
        Flowable.fromPublisher(standIn.repository.startCreditLimitApplication()).blockingFirst().right()
        standIn.takeCredit(200, 100, 2)
        return credits().single().id
    }

    @Test
    fun installmentIsPaidFromTheWallet() {
        val id = takeTwoInstallmentCredit()
        assertEquals(Unit, standIn.repository.payInstallment(id, standIn.encryptedPin()).blockingGet().right())
        val credit = credits().single()
        assertEquals(1, credit.remainingInstallmentsCount)
        assertEquals(0, BigDecimal("100").compareTo(credit.totalAmountDue.value))
    }

    @Test
    fun wrongPinAndRepaidCreditAreRefused() {
        val id = takeTwoInstallmentCredit()
        assertTrue(standIn.repository.payInstallment(id, standIn.encryptedPin("9999")).blockingGet() is Either.Left)
        assertEquals(2, credits().single().remainingInstallmentsCount)
        repeat(2) { standIn.repository.payInstallment(id, standIn.encryptedPin()).blockingGet().right() }
        assertEquals("INSTALLMENT_ALREADY_REPAID", standIn.repository.payInstallment(id, standIn.encryptedPin()).blockingGet().leftCode())
    }

    @Test
    fun overdueInfoNamesWhereToPay() {
        val info = standIn.repository.getOverdueRepaymentInfo().blockingGet().right()
        assertEquals("EUR", info.currency.toString())
    }
}
