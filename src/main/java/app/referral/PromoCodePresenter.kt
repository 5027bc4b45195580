/*
 * Presenter for the referral view that answers promo code questions from the current value of
 * promocodeInfo. That value must be assigned before getRewardText or isPromoCodeAvailable is
 * called. onDestroy detaches the view, removes the observer stored in promocodeInfoSubscription
 * from its LiveData, and disposes disposables. After that, anything added to that
 * CompositeDisposable is disposed at once.
 */
package app.referral

import androidx.lifecycle.LiveData
import app.core.mvp.BasePresenter
import com.galnobex.network_2.PhyreRepository
import com.galnobex.network_2.response.PromoCodeInfo
import com.galnobex.network_2.response.PromoCodeStatus
import app.contacts.ContactRepository
import io.reactivex.rxjava3.disposables.CompositeDisposable
import app.livedata3.ObserverHolder
import contacts2.PhoneContact
import domain.profile.ProfileFlowProvider
import app.resource.Resource
import resource.Status
import contactpicker.Presenter
import app.promo3.ContactsPager
import session.PromoSessionState

class PromoCodePresenter(
    view: ReferralView,
    router: ContactRepository,
    val getUserProfileUseCase: ProfileFlowProvider,
    val repository: PhyreRepository
) : BasePresenter<ReferralView>(view) {

    val contactRepository: Presenter = router
    val sessionState: PromoSessionState = PromoSessionState()
    val disposables = CompositeDisposable()

    val searchListener = ContactsPager()

    var items: List<PhoneContact> = emptyList()
    /**
     * lateinit: reading it before assignment throws, so both query methods need it set first.
     */
    lateinit var promocodeInfo: LiveData<Resource<PromoCodeInfo>>

    var promocodeInfoSubscription: ObserverHolder<Resource<PromoCodeInfo>>? = null


    override fun onDestroy() {
        view = null
        // Skipped when no subscription was stored.
        promocodeInfoSubscription?.let { it.liveData.removeObserver(it.observer) }
        disposables.dispose()
    }

    /**
     * Get [promocodeInfo] reward text, or an empty string if there is none
     */
    fun getRewardText(): String {
        val data = promocodeInfo.value?.data
        return data?.rewardString ?: ""
    }

    fun isPromoCodeAvailable(): Boolean {
        // No value yet means unavailable.
        val promoInfo = promocodeInfo.value ?: return false

        // Unavailable while loading, after an error, or when the data is LOCKED; a resource in any
        // other status counts as available even when its data is null.
        return !(promoInfo.data?.status == PromoCodeStatus.LOCKED ||
                promoInfo.status == Status.ERROR ||
                promoInfo.status == Status.LOADING
                )
    }

    companion object {
        /** The view while it is attached, else null. */
        fun viewOf(presenter: PromoCodePresenter): ReferralView? = presenter.getAttachedView()
    }
}
