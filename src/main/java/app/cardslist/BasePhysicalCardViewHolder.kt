package app.cardslist

import androidx.lifecycle.LifecycleOwner
import app.databinding.DetailTextBinding
import app.resources.ResourceProvider
import com.galnobex.payment_cards.ui.cards_list.item.CardListItemViewModel
import virtualcard.CardDataBase
import virtualcard.CardState2 as CardState

/**
 * Holder of a physical card item (layout_payment_card_physical_list_item). Its item view model
 * follows the bound card's live data while the lifecycle owner is active.
 */
abstract class BasePhysicalCardViewHolder<CardT : CardDataBase>(
        binding: DetailTextBinding, private val lifeCycleOwner: LifecycleOwner, resourceManager: ResourceProvider)
    : BaseCardViewHolder<DetailTextBinding, CardT>(binding, lifeCycleOwner) {

    private val itemViewModel = CardListItemViewModel(resourceManager)
    private var item: CardState<CardT>? = null

    init {
        binding.setViewModel(itemViewModel)
    }

    fun setItem(item: CardState<CardT>?) {
        this.item?.cardLiveData?.removeObserver(itemViewModel.cardStatusObserver)
        this.item = item
        itemViewModel.dataSource = item
        item?.cardLiveData?.observe(lifeCycleOwner, itemViewModel.cardStatusObserver)
    }
}
