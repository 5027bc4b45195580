/*
 * Holds the selection state and list data that SourceOfFundsFragment binds and observes, each
 * exposed as read-only LiveData over a mutable one.
 */
package sourceoffunds

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.activity2.SourceOfFundsListItem
import app.livedata2.SingleEventMutableLiveData
import app.screen.BaseViewModel

class SourceOfFundsViewModel : BaseViewModel() {

    /**
     * Insertion-ordered and duplicate-free; SelectionObserver adds and removes items here and then
     * sets mutableHasSelection.
     */
    val selectedSources = LinkedHashSet<SourceOfFundsListItem>()
    val mutableHasSelection = MutableLiveData<Boolean>()
    val hasSelection: LiveData<Boolean> = mutableHasSelection

    val mutableSourceList: MutableLiveData<List<SourceOfFundsListItem>> = MutableLiveData()
    val sourceList: LiveData<List<SourceOfFundsListItem>> = mutableSourceList

    val mutableSelectedSources: SingleEventMutableLiveData<Set<SourceOfFundsListItem>> = SingleEventMutableLiveData()
    val selectedSourcesFlow: LiveData<Set<SourceOfFundsListItem>> = mutableSelectedSources
}
