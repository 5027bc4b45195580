/*
 * Copies the cash-out-to-IBAN maximum and minimum and the origin-of-funds amount of a Right
 * result's first limit into the view model.
 */
package p2p.sendmoney

import app.either2.Either
import com.galnobex.kyc.data.network.contract.KYCLimits
import com.galnobex.ui.payment.p2p_transaction.send_funds.otherplans.sendmoney.SendMoneyViewModel

/**
 * Stores the cash out limits of the selected KYC limit in the view model.
 */
internal class KycLimitsHandler(
    private val viewModel: SendMoneyViewModel
) : (Either<*, KYCLimits>) -> Unit {
    override fun invoke(result: Either<*, KYCLimits>) {
        if (result is Either.Right) {
            // Only the first entry is used; an empty list or a Left leaves all three values as
            // they were.
            result.value.list.firstOrNull()?.let { activeLimit ->
                viewModel.maximumAmount = activeLimit.cashOutToIBAN.max
                viewModel.minimumAmount = activeLimit.cashOutToIBAN.min
                viewModel.targetBalance = activeLimit.originOfFundsRequired.amount
            }
        }
    }
}
