/*
 * Holds the credit and installment limits, slider steps and rates that the credit calculator is
 * set up with; being Parcelable lets it travel as a navigation argument.
 */
package com.galnobex.credits.apply.calculator.domain.model

import android.os.Parcelable
import com.galnobex.domain.money.Money
import kotlinx.parcelize.Parcelize
import java.math.BigDecimal

@Parcelize
data class CreditCalculatorConfiguration(
    val minCreditAmount: Money,
    val maxAllowedCreditAmount: Money,
    val creditAmountSliderStep: BigDecimal,
    val minInstallmentAmount: Money,
    val maxInstallmentAmount: Money,
    val installmentAmountSliderStep: BigDecimal,
    val annualInterestRate: BigDecimal,
    val annualPercentageRate: BigDecimal,
) : Parcelable
