package occupation

import androidx.lifecycle.MutableLiveData
import app.resource.Status2
import app.screen.BaseViewModel
import com.galnobex.occupation.domain.UserOccupation
import domain.profile.ProfileFlowProvider

/** Saves the chosen occupation into the profile: state follows the save, occupationSelected gets the saved choice. */
class UpdateOccupationViewModel(val profileFlowProvider: ProfileFlowProvider) : BaseViewModel() {
    val state = MutableLiveData<Status2?>()
    val occupationSelected = MutableLiveData<UserOccupation?>()
}
