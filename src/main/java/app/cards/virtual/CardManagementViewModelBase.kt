/*
 * Base for card management view models. It exposes the empty-card and existing-card child view
 * models and a visibility flag for each state, where the existing flag is typed mutable.
 */
package app.cards.virtual

import androidx.lifecycle.LiveData
import androidx.lifecycle.n0_2 as MutableLiveData
import app.screen.BaseViewModel

abstract class CardManagementViewModelBase : BaseViewModel() {
    abstract val managementViewModel: EmptyVirtualCardViewModel
    abstract val existingVisibility: MutableLiveData<Boolean>
    abstract val cardsViewModel: VirtualCardViewModel
    abstract val emptyVisibility: LiveData<Boolean>
}
