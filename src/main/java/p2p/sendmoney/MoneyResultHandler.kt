/*
 * Hands the Money carried by a Right result to balanceLiveData.m; a Left result is ignored and
 * nothing is passed on.
 */
package p2p.sendmoney

import app.either2.Either
import com.galnobex.domain.money.Money
import com.galnobex.ui.payment.p2p_transaction.send_funds.otherplans.sendmoney.SendMoneyViewModel

/**
 * Update balance value.
 */
internal class MoneyResultHandler(
    private val viewModel: SendMoneyViewModel
) : (Either<*, Money>) -> Unit {
    override fun invoke(either: Either<*, Money>) {
        if (either is Either.Right) {
            val m = either.value
            viewModel.balanceLiveData.m(m)
        }
    }
}
