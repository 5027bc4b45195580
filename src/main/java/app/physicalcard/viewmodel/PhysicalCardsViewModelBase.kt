/*
 * Contract for the physical card list screen: three boolean LiveData states and the three child
 * view models that PhysicalCardsListViewModel supplies and sends card states to.
 */
package app.physicalcard.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.n0_2 as MutableLiveData
import app.screen.BaseViewModel

abstract class PhysicalCardsViewModelBase : BaseViewModel() {
    abstract val loadingState: LiveData<Boolean>
    abstract val activationState: MutableLiveData<Boolean>
    abstract val switchState: MutableLiveData<Boolean>
    abstract val destroyViewModel: PhysicalCardPinViewModel
    abstract val activationViewModel: PhysicalCardViewModel
    abstract val listItemSource: EmptyPhysicalCardViewModelImpl
}
