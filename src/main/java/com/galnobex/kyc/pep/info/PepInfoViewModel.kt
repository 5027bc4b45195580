/*
 * Holds the PEP info screen state as pairs of mutable fields, written by the binder, and read-only
 * LiveData handed to observers. Dismiss and action use SingleEventMutableLiveData, and the
 * fragment treats each emission as a one-shot trigger. The view model also exposes the profile
 * source that the fragment subscribes to.
 */
package com.galnobex.kyc.pep.info

import androidx.datastore.preferences.protobuf.n_2
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.livedata2.SingleEventMutableLiveData
import app.resources.ResourceProvider
import app.screen.BaseViewModel
import app.telemetry.LogSink
import analytics3.AnalyticsEvent
import credit.state.DaldaLix
import domain.profile.ProfileFlowProvider
import java.time.LocalDate

class PepInfoViewModel(
    val source: ProfileFlowProvider,
    val resourceManager: ResourceProvider,
    val analyticsLogger: LogSink<AnalyticsEvent, n_2>
) : BaseViewModel() {

    /**
     * PepInfoBinder fills the mutable fields; observers get the read-only LiveData.
     */
    val mutableText = MutableLiveData<String>()
    val mutableMessage = MutableLiveData<String>()
    val mutableDate = MutableLiveData<LocalDate>()

    val text: LiveData<String> = mutableText
    val message: LiveData<String> = mutableMessage
    val date: LiveData<LocalDate> = mutableDate

    /**
     * Carries Unit because only the emission matters; the fragment closes itself each time it
     * fires.
     */
    val mutableDismiss = SingleEventMutableLiveData<Unit>()
    val dismiss: LiveData<Unit> = mutableDismiss
    val mutableAction = SingleEventMutableLiveData<DaldaLix>()
    val action: LiveData<DaldaLix> = mutableAction
}
