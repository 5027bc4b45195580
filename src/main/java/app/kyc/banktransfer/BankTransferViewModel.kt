package app.kyc.banktransfer

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.resources.ResourceProvider
import app.screen.BaseViewModel
import kyc2.KycSubmitUseCase

class BankTransferViewModel(
    val resourceManager: ResourceProvider,
    private val kycSubmitUseCase: KycSubmitUseCase,
) : BaseViewModel() {

    /**
     * Internal so the source-of-funds handler in this package can post to it; views observe
     * message.
     */
    internal val _message = MutableLiveData<String>()

    val message: LiveData<String> = _message
}
