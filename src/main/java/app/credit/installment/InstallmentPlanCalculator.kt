/*
 * Sizes fixed monthly installment plans, with calculatePayment giving the annuity installment for
 * an amount and term and the other methods building on it. roundUp and roundDown snap installments
 * to installmentStep multiples inside the min and max amounts. divideWithRemainder searches terms
 * for the installment nearest a target, and divideScaled solves the plan's annual percentage by
 * XIRR over dated cash flows. Rates and bounds are fixed at construction.
 */
package app.credit.installment

import androidx.compose.ui.platform.m2_2
import bigmath.BigMath
import bigmath.BigMathContext
import credits.calc.CreditsCalculator
import decimals.isZero
import decimals.pow
import analytics.events.SharedUtils
import numbers.toBigDecimal
import org.decampo.xirr.Transaction
import org.decampo.xirr.Xirr
import java.math.BigDecimal
import java.math.MathContext
import java.math.RoundingMode
import java.time.LocalDate
import kotlin.math.pow

class InstallmentPlanCalculator(
    private val minAmount: BigDecimal,
    private val maxAmount: BigDecimal,
    private val installmentStep: BigDecimal,
    annualRate: BigDecimal
) : CreditsCalculator {

    private val minTerm = 3
    private val maxTerm = 24
    /**
     * The percentage becomes a fraction here, so 12 gives 0.12 at DECIMAL32 precision;
     * calculatePayment then divides it by 12 again to get the per-period rate.
     */
    private val monthlyRate =
        annualRate.divide(100.toBigDecimal(annualRate.scale()), MathContext.DECIMAL32)

    override fun roundUp(creditAmount: BigDecimal): BigDecimal {
        // This uses the payment at minTerm, the shortest term; for example, 123.40 with step 10
        // gives 12.34, which rounds up to 13 and becomes 130, and anything above maxAmount is
        // capped.
        val creditAmountWithMaxInstallment = calculatePayment(creditAmount, minTerm)
        return if (creditAmountWithMaxInstallment <= maxAmount) {
            (creditAmountWithMaxInstallment.divide(installmentStep, RoundingMode.HALF_EVEN)
                .setScale(0, RoundingMode.UP)).multiply(
                installmentStep
            )
        } else {
            maxAmount
        }
    }

    override fun roundDown(creditAmount: BigDecimal): BigDecimal {
        // The term comes from the amount's band; a payment below minAmount is raised to minAmount,
        // and any other payment is snapped down to a step multiple.
        val termMonths = termMonthsFor(creditAmount)
        val creditAmountWithMinInstallment = calculatePayment(creditAmount, termMonths)
        return if (creditAmountWithMinInstallment >= minAmount) {
            (creditAmountWithMinInstallment.divide(installmentStep, RoundingMode.HALF_EVEN)
                .setScale(0, RoundingMode.DOWN)).multiply(
                installmentStep
            )
        } else {
            minAmount
        }
    }

    override fun negate(annualPercentageOfExpenses: BigDecimal): BigDecimal {
        // Converts an annual effective percentage into a nominal rate compounded monthly, so
        // 12.6825 gives 1.01 per month and 12.00 per year; the math runs in double and is then
        // fixed at two decimals.
        return BigDecimal(
            (((1 + annualPercentageOfExpenses.toDouble() / 100).pow(1.0 / 12) - 1) * 12 * 100)
        ).setScale(2, RoundingMode.HALF_EVEN)
    }

    override fun divideWithRemainder(
        creditAmount: BigDecimal,
        installmentAmount: BigDecimal
    ): Triple<BigDecimal, BigDecimal, Int> {
        val termMonths = termMonthsFor(creditAmount)

        var foundItemsQuantity = 0
        var foundInstallment: BigDecimal = BigDecimal.ZERO
        // Keeps the term whose payment is closest to the target and stops at the first term that
        // is no closer once a match exists; for example, payments 100, 75.5 and 60.6 for 3 to 5
        // months with a target of 70 give term 4 and a total of 302.00.
        for (term in minTerm..termMonths) {
            val calculatedCredit = calculatePayment(creditAmount, term)
            // Because foundInstallment starts at zero, a first payment of at least twice the
            // target is not taken; if no term is ever taken, the result is all zeros with quantity
            // 0.
            if ((calculatedCredit - installmentAmount).abs() < (foundInstallment - installmentAmount).abs()) {
                foundItemsQuantity = term
                foundInstallment = calculatedCredit
            } else if (foundItemsQuantity != 0) {
                break
            }
        }

        // The total uses the installment rounded to cents, while the second value of the triple
        // stays unrounded.
        val roundedInstallment = foundInstallment.setScale(2, RoundingMode.HALF_EVEN)
        val roundedPayment =
            roundedInstallment.multiply(foundItemsQuantity.toBigDecimal(roundedInstallment.scale()))

        return Triple(roundedPayment, foundInstallment, foundItemsQuantity)
    }

    fun termMonthsFor(amount: BigDecimal) = when {
        // The bands are 100 to 149.99 giving 6, 150 to 249.99 giving 12 and 250 to 399.99 giving
        // 16; every other amount gets 24.
        amount <= BigDecimal("149.99") && amount >= BigDecimal.valueOf(100) -> 6
        amount <= BigDecimal("249.99") && amount >= BigDecimal.valueOf(150) -> 12
        amount <= BigDecimal("399.99") && amount >= BigDecimal.valueOf(250) -> 16
        amount > BigDecimal.valueOf(4000) || amount < BigDecimal.valueOf(400) -> maxTerm
        else -> 24
    }

    override fun divideScaled(
        requestedAmount: BigDecimal,
        installmentAmount: BigDecimal,
        installmentsQuantity: Int
    ): BigDecimal {
        // A zero installment or zero count returns zero before any Xirr is built.
        if (installmentAmount.compareTo(BigDecimal.ZERO) == 0 || installmentsQuantity == 0) {
            return BigDecimal.ZERO
        }
        val currentDate = LocalDate.now()
        val cashflows = SharedUtils.singletonList(Transaction(requestedAmount.toDouble(), currentDate))
        // The offset passed to m2_2.o is 1 when m2_2.s(currentDate) is at least 30, and 2
        // otherwise.
        val firstPaymentDate =
            m2_2.o(currentDate, (if (m2_2.s(currentDate) >= 30) 1 else 2).toLong())

        // one outgoing installment per average month (365 / 12 days) after the first payment date
        (cashflows + (0 until installmentsQuantity).map { k ->
            Transaction(
                -installmentAmount.setScale(
                    2,
                    RoundingMode.HALF_EVEN
                ).toDouble(), firstPaymentDate.plusDays((k * 30.416666666666668).toLong())
            )
        }).let {
            // Xirr yields a fraction, so it is scaled to a percentage, and the also block returns
            // it at two decimals.
            Xirr(it).xirr() * 100
        }.also {
            return BigDecimal(it).setScale(2, RoundingMode.HALF_EVEN)
        }
    }

    /**
     * PV - total money out,
     *
     * r - percentage rate per unit
     * n - the number of periods
     * FV = future value, the balance at the end.
     *
     * Numerator = PV * (1+r)^n + FV
     * Denominator = 1+ r*FV
     *
     * PMT = - (Numerator/[Denominator * (((1+r)^n - 1)/r)]) * -1
     */
    fun calculatePayment(pv: BigDecimal, nPeriodsInt: Int): BigDecimal {
        // For example, an annualRate of 12 gives a monthlyRate of 0.12 and an r of 0.01.
        val r = monthlyRate.divide(12.toBigDecimal(monthlyRate.scale()), MathContext.DECIMAL32)
        var n = BigDecimal.valueOf(nPeriodsInt.toLong())
        val fv = BigDecimal.ZERO

        // Computes (1+r)^n by direct power when |r| exceeds 0.5, and otherwise as exp(n·log(1+r))
        // in the current BigMath context.
        val powCalcResult =
            if (r.abs() > BigDecimal(0.5.toString()).setScale(r.abs().scale(), RoundingMode.HALF_EVEN)) {
                pow(r + 1.toBigDecimal(r.scale()), n)
            } else {
                BigMath.exp(
                    n * BigMath.log(r + 1.toBigDecimal(r.scale()), BigMathContext.current()),
                    BigMathContext.current()
                )
            }

        val numerator = (pv.negate() * powCalcResult - fv)

        val denominator = (r * fv).let { it + 1.toBigDecimal(it.scale()) }
        if (!r.isZero()) {
            val factorPowCalcResult =
                if (r <= (-1).toBigDecimal(r.scale())) {
                    pow(r + 1.toBigDecimal(r.scale()), n)
                } else {
                    BigMath.exp(
                        n * BigMath.log(r + 1.toBigDecimal(r.scale()), BigMathContext.current()),
                        BigMathContext.current()
                    )
                }

            // with a non-zero rate the period count is replaced by ((1+r)^n - 1) / r
            n = (factorPowCalcResult - 1.toBigDecimal(factorPowCalcResult.scale())) / r
        }
        // For r 0.01, pv 1000 and n 3, the numerator is -1030.301 and the factor is 3.0301, giving
        // about 340.02; a zero r keeps n as the count, so 300 over 3 gives 100.
        val quotient = numerator / (denominator * n)
        return quotient.multiply((-1).toBigDecimal(quotient.scale()))
    }
}
