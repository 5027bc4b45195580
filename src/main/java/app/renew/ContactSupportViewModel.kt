/*
 * Holds the contact-support collaborators and four one-shot Unit events for the renewal screen;
 * each ...Event getter returns the same object as its field.
 */
package app.renew

import app.livedata2.SingleEventMutableLiveData
import app.screen.BaseViewModel
import app.wallet.flow.SupportChatRepository
import payments.cards.digital.PaymentCardsHolder
import payments.cards.digital.RenewCardUseCase

class ContactSupportViewModel(

    val cardRepository: RenewCardUseCase,
    val supportRepository: PaymentCardsHolder,
    val contactSupportUseCase: SupportChatRepository

) : BaseViewModel() {

    /**
     * Fired by OnCardDataReceived and OnCardDataSuccess.
     */
    val supportSent = SingleEventMutableLiveData<Unit>()
    val supportSentEvent get() = supportSent

    /**
     * Fired by OnRequestError and OnRequestFailure.
     */
    val supportError = SingleEventMutableLiveData<Unit>()
    val supportErrorEvent get() = supportError

    /**
     * Fired by OnSupportOpened and OnSupportRequested.
     */
    val supportDone = SingleEventMutableLiveData<Unit>()
    val supportDoneEvent get() = supportDone

    /**
     * Fired by ContactSupportResultConsumer on a Right result.
     */
    val supportFailed = SingleEventMutableLiveData<Unit>()
    val supportFailedEvent get() = supportFailed

    /** Set once the screen has sent the renewal request; a view model kept over recreation holds it. */
    var renewRequested = false
}
