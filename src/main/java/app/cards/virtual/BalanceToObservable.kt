/*
 * Builds the stream for each balance from a BalanceCheckOnSubscribe that carries the fixed issuing
 * fee and the view model. The LATEST backpressure strategy is passed along with it.
 */
package app.cards.virtual

import com.galnobex.domain.money.Money
import app.resource.Resource
import io.reactivex.rxjava3.core.BackpressureStrategy

class BalanceToObservable(
    val issuingFee: Money,
    val viewModel: EmptyVirtualCardViewModel
) : (Money) -> dj0.g_2<Resource<Money>> {
    override fun invoke(balance: Money): dj0.g_2<Resource<Money>> {
        return dj0.g_2.m(
            BalanceCheckOnSubscribe<Any?>(
                balance,
                viewModel,
                issuingFee
            ),
            BackpressureStrategy.LATEST
        )
    }
}
