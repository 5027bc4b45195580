/*
 * Holds the LiveData of promo info paired with an optional code.
 */
package app.referral2

import androidx.lifecycle.MutableLiveData
import app.screen.BaseViewModel
import com.galnobex.network_2.PhyreRepository
import com.galnobex.network_2.response.PromoCodeInfo
import domain.profile.ProfileFlowProvider

class PromoCodeViewModel(
    val repository: PhyreRepository,
    val getUserProfileUseCase: ProfileFlowProvider
) : BaseViewModel() {

    val promoCodeLiveData = MutableLiveData<Pair<PromoCodeInfo, String?>>()

    /**
     * This is the same instance as promoCodeLiveData, so its observers see every value written
     * there.
     */
    val observeProfile: MutableLiveData<Pair<PromoCodeInfo, String?>> = promoCodeLiveData
}
