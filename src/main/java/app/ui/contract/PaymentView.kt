/*
 * Declares what a payment screen must support: reset, input, loading, fees, balance, empty,
 * success and result states, plus the user's cancel, confirm and retry actions.
 */
package app.ui.contract

import app.payment.DaldaLixView
import app.ui.PurchaseAmount
import com.galnobex.domain.money.Money
import region.Currency2
import java.math.BigDecimal

interface PaymentView : DaldaLixView {
    fun reset()
    fun showInput()
    fun showLoading()
    /**
     * Declared with override, so it also satisfies a member inherited from DaldaLixView.
     */
    override fun hideLoading()
    fun showFees()
    fun dismiss()
    fun showEmptyState()
    fun showSuccess()

    fun submitAmount(value: BigDecimal, currency: Currency2)

    fun showBalance(balance: Money)

    fun showPaymentResult(
        transaction: PurchaseAmount
    )

    fun onCancel()
    fun onConfirm()
    fun onRetry()
}
