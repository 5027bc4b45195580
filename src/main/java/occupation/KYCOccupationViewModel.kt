package occupation

import androidx.lifecycle.MutableLiveData
import app.screen.BaseViewModel
import com.galnobex.occupation.domain.UserOccupation
import domain.profile.ProfileFlowProvider

/** The KYC occupation step: reads the profile's occupation, which preselects the choice. */
class KYCOccupationViewModel(val profileFlowProvider: ProfileFlowProvider) : BaseViewModel() {
    val resultLiveData = MutableLiveData<UserOccupation?>()
}
