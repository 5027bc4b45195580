package transfer

import app.either2.Either
import com.galnobex.domain.money.Money
import com.galnobex.ui.payment.p2p_transaction.send_funds.otherplans.sendmoney.SendMoneyViewModel

/** Shows the transfer's fee; after an error the fee stays unknown. */
class TransferResultHandler(private val viewModel: SendMoneyViewModel) {
    fun invoke(result: Either<Any?, Money>) {
        result.getRightOrNull()?.let { viewModel.feeLiveData.m(it) }
    }
}
