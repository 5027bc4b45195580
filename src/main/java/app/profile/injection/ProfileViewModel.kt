/*
 * View model holding profile screen state as n0_2 holders, plus three single-event streams:
 * navigation, a Boolean dialog signal and refresh. It is built from a ResourceProvider and a
 * LogSink.
 */
package app.profile.injection

import androidx.datastore.preferences.protobuf.n_2
import androidx.lifecycle.n0_2
import analytics3.AnalyticsEvent
import app.livedata2.SingleEventMutableLiveData
import app.resources.ResourceProvider
import app.screen.BaseViewModel
import app.telemetry.LogSink
import com.galnobex.kyc.data.network.contract.KYCStatus

class ProfileViewModel(
    val resourceManager: ResourceProvider,
    val analyticsLogger: LogSink<AnalyticsEvent, n_2>
) : BaseViewModel() {

    /**
     * Each public name is the same object as its mutable twin, with the same type, so a write
     * through either name is seen by both.
     */
    val mutableHeading = n0_2<String>()
    val heading: n0_2<String> = mutableHeading

    val mutableBody = n0_2<String>()
    val body: n0_2<String> = mutableBody

    val mutableCaption = n0_2<String>()
    val caption: n0_2<String> = mutableCaption

    /**
     * Visible, enabled and switch-on start at false; the other holders are built without an
     * initial argument.
     */
    val mutableVisible = n0_2<Boolean>(false)
    val visible: n0_2<Boolean> = mutableVisible

    val mutableKycStatus = n0_2<KYCStatus>()
    val kycStatus: n0_2<KYCStatus> = mutableKycStatus

    val mutableEnabled = n0_2<Boolean>(false)
    val enabled: n0_2<Boolean> = mutableEnabled

    val mutableSwitchOn = n0_2<Boolean>(false)
    val switchOn: n0_2<Boolean> = mutableSwitchOn

    val mutablePromoText = n0_2<String>()
    val promoText: n0_2<String> = mutablePromoText

    val mutableNavigateEvent = SingleEventMutableLiveData<Unit>()
    val navigateEvent: SingleEventMutableLiveData<Unit> = mutableNavigateEvent

    val mutableDialogEvent = SingleEventMutableLiveData<Boolean>()
    val dialogEvent: SingleEventMutableLiveData<Boolean> = mutableDialogEvent

    val mutableRefreshEvent = SingleEventMutableLiveData<Unit>()
    val refreshEvent: SingleEventMutableLiveData<Unit> = mutableRefreshEvent

    /**
     * Reading this before it is assigned throws UninitializedPropertyAccessException.
     */
    lateinit var generalInfoItem: GeneralInfoProfileItem
}
