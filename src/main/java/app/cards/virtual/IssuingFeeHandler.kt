package app.cards.virtual

import com.galnobex.domain.money.Money
import mapping.toMappedFlowSafe
import resourceflow.switchMapResource

internal class IssuingFeeHandler(
    private val viewModel: EmptyVirtualCardViewModel
) : (Money) -> Any? {

    /**
     * Loads the balance, then checks it against this issuing fee through BalanceToObservable.
     */
    override fun invoke(issuingFee: Money) =
        viewModel.navigator
            .loadBalance(true)
            .toMappedFlowSafe()
            .switchMapResource(fj0.a_2.a(), BalanceToObservable(issuingFee, viewModel))
}
