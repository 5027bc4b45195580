/*
 * View model holding the latest support chat response, built on a support chat repository.
 */
package app.payment

import app.livedata3.LatestValueLiveData
import app.screen.BaseViewModel
import app.wallet.flow.SupportChatRepository

class ContactSupportState(
    private val contactSupportUseCase: SupportChatRepository
) : BaseViewModel() {

    private val chatResponse = LatestValueLiveData<String?>()
}
