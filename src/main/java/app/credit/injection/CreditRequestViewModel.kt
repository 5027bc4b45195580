/*
 * Extends the calculator view model with what submitting a credit request needs: the repository
 * holder, the result listener, the analytics sink and the dialog result. result is the writable
 * LiveData that CreditRequestResultConsumer and ClearResultAction set, and resultState is the
 * read-only view the screen observes.
 */
package app.credit.injection

import analytics3.AnalyticsEvent
import androidx.datastore.preferences.protobuf.n_2
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import app.livedata2.SingleEventMutableLiveData
import app.resources.ResourceProvider
import app.telemetry.LogSink
import credit.state.DaldaLix
import credits.CreditsRepositoryHolder
import tracking.AnalyticsTracker

class CreditRequestViewModel(
    resourceManager: ResourceProvider,
    val requestCreditUseCase: CreditsRepositoryHolder,
    val creditApplicationResultListener: CreditApplicationResultListener,
    val phyreAnalyticsLogger: LogSink<AnalyticsEvent, n_2>,
    analyticsTracker: AnalyticsTracker
) : CreditCalculatorViewModel(resourceManager, analyticsTracker) {

    val result: SingleEventMutableLiveData<DaldaLix> = SingleEventMutableLiveData()
    val resultState: LiveData<DaldaLix> = result

    val flagMutable = MediatorLiveData<Boolean>()
    val flag: LiveData<Boolean> = flagMutable
}
