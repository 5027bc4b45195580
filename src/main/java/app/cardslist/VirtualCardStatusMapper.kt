/*
 * Pairs a virtual card placeholder with the physical card placeholder derived from configuration,
 * and emits the pair as a resource flow.
 */
package app.cardslist

import app.resource.Resource
import app.resource.Status
import com.galnobex.payment_cards.ui.cards_list.item.EmptyPhysicalCardListItemData
import com.galnobex.payment_cards.ui.cards_list.item.EmptyVirtualCardListItemData
import io.reactivex.rxjava3.core.Flowable

class VirtualCardStatusMapper(private val viewModel: PaymentCardsViewModelImpl)
    : Function1<EmptyVirtualCardListItemData, Flowable<Resource<Pair<EmptyVirtualCardListItemData, EmptyPhysicalCardListItemData?>>>> {
    override fun invoke(emptyVirtualCard: EmptyVirtualCardListItemData): Flowable<Resource<Pair<EmptyVirtualCardListItemData, EmptyPhysicalCardListItemData?>>> {
        // The left input is fixed at a successful true, so CardsCombiner's status follows the
        // configuration resource alone, and ConfigPhysicalCardsMapper, whenever it is reached,
        // always builds a physical placeholder.
        return Flowable.just(Resource(Status.SUCCESS, true, null))
            .combineLatest(
                toMappedFlowSafe(viewModel.getConfigurationUseCase(ignoreCache = false)),
                CardsCombiner()
            )

            .switchMapResource(null, ConfigPhysicalCardsMapper)
            .mapResource(VirtualEmptyCardMapper(emptyVirtualCard))
    }
}
