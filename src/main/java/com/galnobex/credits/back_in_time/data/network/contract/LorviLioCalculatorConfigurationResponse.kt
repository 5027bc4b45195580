/*
 * Holds credit calculator limits: credit and installment bounds as Money, their slider steps as
 * plain BigDecimal, plus annual interest and percentage rates.
 */
package com.galnobex.credits.back_in_time.data.network.contract

import com.galnobex.domain.money.Money
import java.math.BigDecimal

data class LorviLioCalculatorConfigurationResponse(
    val minCreditAmount: Money,
    val maxAllowedCreditAmount: Money,
    val creditAmountSliderStep: BigDecimal,
    val minInstallmentAmount: Money,
    val maxInstallmentAmount: Money,
    val installmentAmountSliderStep: BigDecimal,
    val annualInterestRate: BigDecimal,
    val annualPercentageRate: BigDecimal
)
