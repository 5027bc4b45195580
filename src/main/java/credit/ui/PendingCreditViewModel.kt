/*
 * Holds pending-credit screen state: the current PendingCredit plus error, pending message,
 * loading and one-shot event streams. Each getter returns the same object as its mutable field.
 * Only mutablePendingEvents is private, so PendingCreditResultHandler can write
 * mutablePendingMessage and read resourceManager directly.
 */
package credit.ui

import analytics3.AnalyticsEvent
import androidx.datastore.preferences.protobuf.n_2
import androidx.lifecycle.n0_2
import app.livedata2.SingleEventMutableLiveData
import app.resources.ResourceProvider
import app.screen.BaseViewModel
import app.telemetry.LogSink
import com.galnobex.credits.domain.PendingCredit
import domain.profile.ProfileFlowProvider

class PendingCreditViewModel(
    val resourceManager: ResourceProvider,
    val repository: ProfileFlowProvider?,
    val creditItemResultListener: CreditItemResultListener,
    val phyreAnalyticsLogger: LogSink<AnalyticsEvent, n_2>,
) : BaseViewModel() {

  var pendingCredit: PendingCredit? = null

  val mutableErrorMessage = n0_2<String>()

  val errorMessage: n0_2<String> get() = mutableErrorMessage

  val mutablePendingMessage = n0_2<String>()

  val pendingMessage: n0_2<String>
  get() = mutablePendingMessage

  val mutablePendingLoading = n0_2<Boolean>()

  val pendingLoading: n0_2<Boolean>
  get() = mutablePendingLoading

  private val mutablePendingEvents = SingleEventMutableLiveData<String>()

  val pendingEvents: SingleEventMutableLiveData<String>
  get() = mutablePendingEvents
}
