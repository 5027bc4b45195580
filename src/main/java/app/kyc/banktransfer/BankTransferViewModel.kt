/*
 * Holds the message text for the bank transfer screen. A successful KYC limits lookup passes the
 * limits to SourceOfFundsMessageHandler, which writes the formatted source-of-funds text into
 * _message.
 */
package app.kyc.banktransfer

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.either2.Either
import app.resources.ResourceProvider
import com.galnobex.kyc.data.network.contract.KYCLimits
import app.screen.BaseViewModel
import kyc2.KycSubmitUseCase

class BankTransferViewModel(
    val resourceManager: ResourceProvider,
    val kycSubmitUseCase: KycSubmitUseCase,
) : BaseViewModel() {

    /**
     * Internal so that the handler in this package can set its value directly.
     */
    internal val _message = MutableLiveData<String>()

    val message: LiveData<String> = _message

    /** The KYC limits (or a failure): a Right posts the missing source-of-funds message. */
    fun onVerificationGetSuccess(result: Either<*, KYCLimits>) {
        (result as? Either.Right)?.let(SourceOfFundsMessageHandler(this))
    }
}
