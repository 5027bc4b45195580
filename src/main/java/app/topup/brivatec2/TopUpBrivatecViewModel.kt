/*
 * Holds the LiveData channels for the top-up screen: public token, message, navigation event and
 * dialog state. The token and dialog fields are public so that PublicTokenResultHandler can post
 * into them. The message and navigation fields are private, and their getters return the same
 * objects.
 */
package app.topup.brivatec2

import app.livedata2.SingleEventMutableLiveData
import app.resources.ResourceProvider
import app.screen.BaseViewModel
import app.topup.brivatec.BrivatecRepositoryHolder
import credit.state.DaldaLix

class TopUpBrivatecViewModel(
    private val resourceManager: ResourceProvider,
    val repository: BrivatecRepositoryHolder
): BaseViewModel(), ResourceProvider by resourceManager {

    /**
     * PublicTokenResultHandler posts the card's public token here after a successful request.
     */
    val publicTokenLive: SingleEventMutableLiveData<String> =
        SingleEventMutableLiveData()

    val publicToken: SingleEventMutableLiveData<String>
        get() = publicTokenLive

    private val messageLive: SingleEventMutableLiveData<String> =
        SingleEventMutableLiveData()

    val message: SingleEventMutableLiveData<String>
        get() = messageLive

    private val navigationEventLive: SingleEventMutableLiveData<Unit> =
        SingleEventMutableLiveData()

    val navigationEvent: SingleEventMutableLiveData<Unit>
        get() = navigationEventLive

    /**
     * PublicTokenResultHandler posts a dialog state here that does not dismiss itself when the
     * token request fails.
     */
    val dialogStateLive: SingleEventMutableLiveData<DaldaLix> =
        SingleEventMutableLiveData()

    val dialogState: SingleEventMutableLiveData<DaldaLix>
        get() = dialogStateLive

}
