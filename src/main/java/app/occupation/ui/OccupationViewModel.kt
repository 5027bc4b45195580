package app.occupation.ui

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.occupation.mapping.OccupationDependencies
import app.resource.Status
import app.screen.BaseViewModel
import com.galnobex.occupation.domain.UserOccupation
import observable.NotifiableObservable
import observable.ObservableDelegate

/**
 * The occupation list screen: the loaded list with the preselected choice, the current selection
 * (binding id 4), the loading indicator (binding id 41) and the confirmed choice.
 */
class OccupationViewModel(val occupationInteractor: OccupationDependencies) : BaseViewModel(), NotifiableObservable {
    private val delegate = ObservableDelegate(this)
    override fun getDelegate(): ObservableDelegate = delegate

    var selectedOccupation: UserOccupation? = null
    var isOccupationSet = false
    // Loading starts with the screen and ends with the first result.
    var progressVisible = true

    val listStateData = MutableLiveData<Pair<List<UserOccupation>, UserOccupation?>>()
    // Holds the loaded list, so the confirm button waits for it as well as for a selection.
    val selectedIndexLive: LiveData<Pair<List<UserOccupation>, UserOccupation?>> = listStateData
    val confirmedOccupation = MutableLiveData<UserOccupation>()
    // Set only when loading fails.
    val genericData = MutableLiveData<Status>()

    fun getNavigationData(): LiveData<UserOccupation> = confirmedOccupation
}
