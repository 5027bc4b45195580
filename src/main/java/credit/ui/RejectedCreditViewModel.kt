/*
 * Holds rejected-credit screen state: the current RejectedCredit and two message streams, each
 * also readable through a getter that returns the same object. ResourceProvider is implemented by
 * delegating to resourceManager, so resource calls made on the view model go to it.
 */
package credit.ui

import androidx.lifecycle.n0_2
import app.resources.ResourceProvider
import app.screen.BaseViewModel
import com.galnobex.credits.domain.RejectedCredit
import domain.profile.ProfileFlowProvider

class RejectedCreditViewModel(
    val resourceManager: ResourceProvider,
    val repository: ProfileFlowProvider?,
    val creditItemResultListener: CreditItemResultListener,
) : BaseViewModel(),
        ResourceProvider by resourceManager {

  var rejectedCredit: RejectedCredit? = null

  val mutableRejectionMessage = n0_2<String>()
  val rejectionMessage: n0_2<String> get() = mutableRejectionMessage

  val mutableCannotContactMessage = n0_2<String>()
  val cannotContactMessage: n0_2<String>
  get() = mutableCannotContactMessage

}
