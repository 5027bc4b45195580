package credit.ui

import androidx.lifecycle.LiveData
import androidx.lifecycle.n0_2
import app.livedata2.SingleEventMutableLiveData
import com.galnobex.credits.domain.ApprovedCredit
import credit.state.DaldaLix

/**
 * Contract for the credit status screen: each outcome (approved, rejected, pending) gets its own
 * title, message and button-text streams, plus loading and event streams and an action to confirm
 * or dismiss it.
 */
interface CreditStatusView {

  val title: LiveData<String>

  val rejectedTitle: n0_2<String>

  val rejectedMessage: n0_2<String>

  val rejectedSubtitle: n0_2<String>

  val rejectedButtonText: n0_2<String>

  val approvedTitle: n0_2<String>

  val approvedMessage: n0_2<String>

  val approvedButtonText: n0_2<String>

  val pendingTitle: n0_2<String>

  val pendingMessage: n0_2<String>

  val pendingSubtitle: n0_2<String>

  val pendingButtonText: n0_2<String>

  val creditItems: LiveData<DaldaLix>

  val approvedEvents: SingleEventMutableLiveData<String>

  val approvedLoading: n0_2<Boolean>

  val rejectedEvents: n0_2<String>

  val rejectedLoading: n0_2<Boolean>

  val pendingEvents: SingleEventMutableLiveData<String>

  val pendingLoading: n0_2<Boolean>

  fun retryPendingCredit()

  fun showApprovedCredit(approvedCredit: ApprovedCredit)

  fun dismissPendingCredit()

  fun dismissRejectedCredit()

}
