/*
 * Checks CreditCalculatorConfigMapper: a successful configuration response becomes the calculator
 * configuration with its limits and rate carried over, and a Left failure comes back as the same
 * instance.
 */
package com.galnobex.credits

import app.credits.calculator.CreditCalculatorConfigMapper
import app.either2.Either
import com.galnobex.credits.back_in_time.data.network.contract.LorviLioCalculatorConfigurationResponse
import com.galnobex.domain.money.Money
import currency.Currency2
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import java.math.BigDecimal

/** The rules the calculator rests on: a back-in-time configuration becomes the calculator's own, failures pass through. */
class CreditRulesTest {
    private fun eur(value: Int) = Money(BigDecimal(value), Currency2.EUR)

    @Test
    fun calculatorConfigurationKeepsEveryLimit() {
        // The values 50 and 25, and 9.90 and 10.40, differ, so the assertions show which of each
        // pair the mapper picks.
        val response = LorviLioCalculatorConfigurationResponse(eur(50), eur(300), BigDecimal.ONE, eur(25), eur(300), BigDecimal.TEN,
            BigDecimal("9.90"), BigDecimal("10.40"))
        // If the mapper returns a Left, this cast throws and the test fails.
        val config = (CreditCalculatorConfigMapper()(Either.Right(response)) as Either.Right).value
        assertEquals(eur(300), config.maxAllowedCreditAmount)
        assertEquals(eur(50), config.minCreditAmount)
        assertEquals(BigDecimal.TEN, config.installmentAmountSliderStep)
        assertEquals(BigDecimal("10.40"), config.annualPercentageRate)
    }

    @Test
    fun failedConfigurationPassesThrough() {
        val failure = Either.Left(result.GenericError(IllegalStateException("offline")))
        // assertSame checks identity, so the mapper must return the given Left object, not an
        // equal copy.
        assertSame(failure, CreditCalculatorConfigMapper()(failure))
    }
}
