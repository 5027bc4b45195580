/*
 * Declares three callbacks: run a calculation, receive an updated CreditCalculatorConfiguration,
 * and clear.
 */
package credit.limit.dashboard

import com.galnobex.credits.apply.calculator.domain.model.CreditCalculatorConfiguration

interface CreditCalculatorCallback {
    fun onCalculate()
    fun onConfigurationUpdated(config: CreditCalculatorConfiguration)
    fun onClear()
}
