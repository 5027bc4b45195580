package com.galnobex.credits

import app.credit.installment.InstallmentPlanCalculator
import org.junit.Assert.assertEquals
import org.junit.Test
import java.math.BigDecimal
import java.math.RoundingMode

/** The installment maths of the credit calculator: annuity payments and the slider bounds in whole steps. */
class InstallmentRulesTest {
    private fun calculator(annualRate: String) =
        InstallmentPlanCalculator(BigDecimal("10"), BigDecimal("500"), BigDecimal("5"), BigDecimal(annualRate))

    @Test
    fun paymentIsTheAnnuityAtTheMonthlyRate() {
        val payment = calculator("12").calculatePayment(BigDecimal("1200"), 12)
        assertEquals(BigDecimal("106.62"), payment.setScale(2, RoundingMode.HALF_EVEN))
    }

    @Test
    fun zeroRateSplitsTheAmountEvenly() {
        val payment = calculator("0").calculatePayment(BigDecimal("1200"), 12)
        assertEquals(0, BigDecimal("100").compareTo(payment))
    }

    @Test
    fun largestInstallmentIsRoundedUpToAWholeStep() {
        // Over the shortest term (3 months) at 1 % a month, 1200 needs 408.03, rounded up to 410.
        assertEquals(0, BigDecimal("410").compareTo(calculator("12").roundUp(BigDecimal("1200"))))
    }

    @Test
    fun installmentAboveTheMaximumIsCapped() {
        assertEquals(BigDecimal("500"), calculator("12").roundUp(BigDecimal("3000")))
    }
}
