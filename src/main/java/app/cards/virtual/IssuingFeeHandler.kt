/*
 * For a given issuing fee, reads the balance flow with true and converts it to legacy resources.
 * Each balance resource is passed through switchMapResource with a BalanceToObservable, which
 * checks that balance against the fee.
 */
package app.cards.virtual

import app.resource.Resource
import app.resource.flow.switchMapResource
import app.resource.legacy.toLegacyResource
import com.galnobex.domain.money.Money

internal class IssuingFeeHandler(
    private val viewModel: EmptyVirtualCardViewModel
) : (Money) -> dj0.g_2<Resource<Money>> {

    override fun invoke(issuingFee: Money) =
        dj0.Interop.flowable(viewModel.navigator
            .balanceFlow(true)
            .toLegacyResource<Money>())
            .switchMapResource<Money, Money>(fj0.a_2.a(), BalanceToObservable(issuingFee, viewModel))
}
