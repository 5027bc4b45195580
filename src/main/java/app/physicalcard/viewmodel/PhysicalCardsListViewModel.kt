/*
 * Coordinates the physical card list screen. Each card item that reaches itemObserver turns on
 * exactly one of three visibility flags. It then hands selectedListItem to the child view model
 * that matches the item type. The flags are exposed under the base-class names loadingState,
 * activationState and switchState. selectedListItem must be set to the item's CardState before the
 * item arrives.
 */
package app.physicalcard.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.n0_2 as MutableLiveData
import androidx.lifecycle.Observer
import virtualcard.CardDataBase
import virtualcard.CardState2 as CardState
import app.livedata.observe
import com.galnobex.payment_cards.ui.cards_list.item.EmptyPhysicalCardListItemData
import com.galnobex.payment_cards.ui.cards_list.item.ExistingPhysicalCardListItemData

/**
 * Handles the activation screen states as well as activation result states
 */
class PhysicalCardsListViewModel(
    override val listItemSource: EmptyPhysicalCardViewModelImpl,
    override val activationViewModel: PhysicalCardViewModel,
    override val destroyViewModel: PhysicalCardPinViewModel,
) : PhysicalCardsViewModelBase() {
    private val activeVisible = MutableLiveData<Boolean>()
    private val inactiveVisible = MutableLiveData<Boolean>()
    private val emptyVisible = MutableLiveData<Boolean>()
    /**
     * Starts at true, then is linked to the activation view model's loadingState and the destroy
     * view model's isEnabled through the observe extension.
     */
    val combinedLoading = androidx.lifecycle.l0_2<Boolean>()

    /**
     * As the code maps them, an empty card sets loadingState, an active card sets activationState
     * and an inactive card sets switchState.
     */
    override val loadingState: LiveData<Boolean> get() = activeVisible
    override val activationState: MutableLiveData<Boolean> get() = emptyVisible
    override val switchState: MutableLiveData<Boolean> get() = inactiveVisible

    init {
        combinedLoading.m(true)
        combinedLoading.observe(activationViewModel.loadingState)
        combinedLoading.observe(destroyViewModel.isEnabled)
    }

    /**
     * The argument order differs from the field order: activation drives inactiveVisible, not
     * activeVisible.
     */
    private fun updateVisibilities(activation: Boolean, active: Boolean, empty: Boolean) {
        activeVisible.m(active)
        inactiveVisible.m(activation)
        emptyVisible.m(empty)
    }

    /**
     * Items that are neither empty nor existing leave all three flags unchanged.
     */
    private fun onListItemChanged(item: CardDataBase) {
        if (item is EmptyPhysicalCardListItemData) {
            updateVisibilities(false, true, false)
        } else if (item is ExistingPhysicalCardListItemData) {
            when (item) {
                is ExistingPhysicalCardListItemData.Active -> {
                    updateVisibilities(false, false, true)
                }
                is ExistingPhysicalCardListItemData.Inactive -> {
                    updateVisibilities(true, false, false)
                }
            }
        }
    }

    var selectedListItem: CardState<CardDataBase>? = null

    @Suppress("UNCHECKED_CAST")
    val itemObserver = Observer<CardDataBase> { item ->
        onListItemChanged(item)
        // Runs after the flags are updated. The casts to non-null CardState throw if
        // selectedListItem is null, and their type arguments are not checked at runtime.
        when (item) {
            is ExistingPhysicalCardListItemData -> {
                when (item) {
                    is ExistingPhysicalCardListItemData.Active -> {
                        destroyViewModel.bindCard(selectedListItem as CardState<ExistingPhysicalCardListItemData.Active>)
                    }
                    is ExistingPhysicalCardListItemData.Inactive -> {
                        activationViewModel.onInactiveCardSelected(selectedListItem as CardState<ExistingPhysicalCardListItemData.Inactive>)
                    }
                }
            }
            is EmptyPhysicalCardListItemData -> {
                listItemSource.cardItemState = selectedListItem as CardState<EmptyPhysicalCardListItemData>
            }
        }
    }
}
