/*
 * Declares the observable state that a credit status screen binds to, grouped by rejected,
 * approved and pending outcomes. Each outcome has title, message, button text, event and loading
 * members. rejectedEvents and pendingEvents are SingleEventMutableLiveData: the first carries a
 * date with overdue repayment info, the second a string, money and flag triple. Four action
 * methods complete it.
 */
package credit.ui

import androidx.lifecycle.LiveData
import androidx.lifecycle.n0_2
import app.livedata2.SingleEventMutableLiveData
import com.galnobex.credits.domain.ApprovedCredit
import credit.state.DaldaLix

interface CreditStatusView {

  val title: LiveData<String>

  val rejectedTitle: n0_2<Boolean>

  val rejectedMessage: n0_2<Int>

  val rejectedSubtitle: n0_2<Boolean>

  val rejectedButtonText: n0_2<String>

  val approvedTitle: n0_2<String>

  val approvedMessage: n0_2<String>

  val approvedButtonText: n0_2<String>

  val pendingTitle: n0_2<Boolean>

  val pendingMessage: n0_2<Boolean>

  val pendingSubtitle: n0_2<Boolean>

  val pendingButtonText: n0_2<String>

  val creditItems: LiveData<DaldaLix>

  val approvedEvents: n0_2<Boolean>

  val approvedLoading: n0_2<Boolean>

  val rejectedEvents: SingleEventMutableLiveData<Pair<java.time.LocalDate, com.galnobex.credits.pay.domain.model.OverdueRepaymentInfo>>

  val rejectedLoading: n0_2<Boolean>

  val pendingEvents: SingleEventMutableLiveData<Triple<String, com.galnobex.domain.money.Money, Boolean>>

  val pendingLoading: n0_2<Boolean>

  fun retryPendingCredit()

  fun showApprovedCredit(approvedCredit: ApprovedCredit)

  fun dismissPendingCredit()

  fun dismissRejectedCredit()

}
