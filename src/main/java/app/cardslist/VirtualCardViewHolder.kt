/*
 * Binds virtual card items to a list row. Each holder gives its binding one CardsViewModel, and
 * setItem moves that model's observer from the previously bound card's live data to the new
 * card's. This way a reused holder stops following its old card. One subclass binds empty card
 * data, and the other binds existing card data with a copy click on the number.
 */
package app.cardslist

import androidx.lifecycle.LifecycleOwner
import app.databinding.CardItemBindingBase
import app.resources.ResourceProvider
import clipboard.AppClipboardManager
import com.galnobex.payment_cards.ui.cards_list.item.EmptyVirtualCardListItemData
import com.galnobex.payment_cards.ui.cards_list.item.ExistingVirtualCardListItemData
import virtualcard.CardDataVariant
import virtualcard.CardsViewModel
import virtualcard.CardState2 as CardState

/**
 * Holder of a virtual card item (layout_payment_card_virtual_list_item). Its CardsViewModel
 * follows the bound card's live data while the lifecycle owner is active.
 */
sealed class VirtualCardViewHolder<CardT : CardDataVariant>(
        binding: CardItemBindingBase, private val lifeCycleOwner: LifecycleOwner, resourceManager: ResourceProvider)
    : BaseCardViewHolder<CardItemBindingBase, CardT>(binding, lifeCycleOwner) {

    protected val cardsViewModel = CardsViewModel(resourceManager)
    private var item: CardState<CardT>? = null

    init {
        binding.setViewModel(cardsViewModel)
    }

    fun setItem(item: CardState<CardT>?) {
        // The same observer instance serves every item, so it is detached from the previous card
        // before being attached to the new one. A null item on either side skips that step.
        this.item?.cardLiveData?.removeObserver(cardsViewModel.cardObserver)
        this.item = item
        cardsViewModel.cardState = item
        item?.cardLiveData?.observe(lifeCycleOwner, cardsViewModel.cardObserver)
    }

    /** The virtual card not issued yet. */
    class ActiveVirtualCardHolder(binding: CardItemBindingBase, lifeCycleOwner: LifecycleOwner, resourceManager: ResourceProvider)
        : VirtualCardViewHolder<EmptyVirtualCardListItemData>(binding, lifeCycleOwner, resourceManager)

    /** An issued virtual card; a click on its number copies the number. */
    class InactiveVirtualCardHolder(binding: CardItemBindingBase, lifeCycleOwner: LifecycleOwner, resourceManager: ResourceProvider,
                                    clipboardManager: AppClipboardManager)
        : VirtualCardViewHolder<ExistingVirtualCardListItemData>(binding, lifeCycleOwner, resourceManager) {
        init {
            binding.maskedNumberText.setOnClickListener {
                // Copies only when the view model holds a number, passing that value as both
                // arguments of copyText.
                cardsViewModel.maskedNumber.value?.let { clipboardManager.copyText(it, it) }
            }
        }
    }
}
