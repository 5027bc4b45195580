/*
 * Coordinates a card screen that shows either an empty-card state or an existing-card state, and
 * it owns two child view models. itemObserver receives each card item, flips the two visibility
 * flags and hands currentItem to the matching child. The observer reads currentItem rather than
 * the item itself, so currentItem must already hold the matching state when an item arrives. A
 * shared progress flag starts at true and is connected to both children's loading streams.
 */
package app.cards.virtual

import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.n0_2 as MutableLiveData
import androidx.lifecycle.Observer
import virtualcard.CardDataVariant
import virtualcard.CardState2
import com.galnobex.payment_cards.ui.cards_list.item.EmptyVirtualCardListItemData
import com.galnobex.payment_cards.ui.cards_list.item.ExistingVirtualCardListItemData
import livedata.observe

class CardManagementViewModel(
    override val managementViewModel: EmptyVirtualCardViewModel,
    override val cardsViewModel: VirtualCardViewModel
) : CardManagementViewModelBase() {

    private val emptyVisible = MutableLiveData<Boolean>()
    override val emptyVisibility get() = emptyVisible

    private val existingVisible = MutableLiveData<Boolean>()
    override val existingVisibility get() = existingVisible

    /**
     * Must be set before itemObserver receives the matching item, because the observer casts and
     * forwards this value.
     */
    var currentItem: CardState2<CardDataVariant>? = null

    val progressVisible = MediatorLiveData<Boolean>()

    // Hands the current item to the view model that matches its kind
    val itemObserver =
        Observer<CardDataVariant> { item ->
            applyItemVisibility(item)
            when {
                item is ExistingVirtualCardListItemData -> {
                    cardsViewModel.bindCard(currentItem as CardState2<ExistingVirtualCardListItemData>)
                }
                item is EmptyVirtualCardListItemData -> {
                    managementViewModel.viewState = currentItem
                }
            }
        }

    /**
     * Each flag is set to false before the other is set to true. A null item, or any other item
     * type, leaves both flags unchanged.
     */
    fun applyItemVisibility(item: CardDataVariant?) {
        when {
            item is EmptyVirtualCardListItemData -> {
                existingVisible.value = false
                emptyVisible.value = true
            }
            item is ExistingVirtualCardListItemData -> {
                emptyVisible.value = false
                existingVisible.value = true
            }
        }
    }

    init {
        // The flag starts at true before either child's loading stream is connected to it.
        progressVisible.value = true
        managementViewModel.loadingState.observe(progressVisible)
        cardsViewModel.isLoading.observe(progressVisible)
    }

    override fun onCleared() {
        super.onCleared()
        // The empty-card child's state is cleared before its onCleared is called here, because
        // this view model drives that child's lifetime. The existing-card child is unbound.
        managementViewModel.viewState = null
        managementViewModel.onCleared()
        cardsViewModel.unbindCard()
    }
}
