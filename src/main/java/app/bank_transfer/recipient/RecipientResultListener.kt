/*
 * Turns fragment results that arrive under two request keys into RecipientResult values and
 * publishes them through a LiveData read by the host fragment. getResultKeys lists the two handled
 * keys, and hasResultFor parses a bundle for one of them, posts the mapped result and returns
 * whether it handled it.
 */
package app.bank_transfer.recipient

import analytics.events.SharedUtils
import android.os.Bundle
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.galnobex.mpsdk.api.io.BankAccountDetails
import com.galnobex.ui.payment.p2p_transaction.send_funds.otherplans.sendmoney.SendToRecipientResult
import javax.inject.Inject

internal class RecipientResultListener @Inject constructor() : RecipientNavRouter {

    /**
     * Values are set with setValue, so hasResultFor must be called on the main thread.
     */
    private val liveData = MutableLiveData<RecipientResult>()
    override fun getResultLiveData(): LiveData<RecipientResult> = liveData
    private val keys: Set<String> = SharedUtils.varargsToSet("enter-recepient-details", "send-to-recipient")
    override fun getResultKeys(): Set<String> = keys

    override fun hasResultFor(bundle: Bundle, requestKey: String): Boolean {
        when (requestKey) {
            "enter-recepient-details" -> {
                // The !! throws if an entry result bundle lacks "bank-account-details", so that
                // key is required for this request key.
                val result: BankAccountDetails = bundle.getParcelable("bank-account-details")!!
                liveData.value = RecipientResult.EnteredRecipient(result)
            }
            "send-to-recipient" -> {
                val nextRequest = bundle.getParcelable<SendToRecipientResult>("result")
                // For example, "send-to-recipient" carrying RequestPayerAddress posts
                // RecipientAction.RequestPayerAddress and returns true; a missing "result" returns
                // false without posting anything.
                liveData.value = when (nextRequest) {
                    SendToRecipientResult.RequestSourceOfFunds -> RecipientResult.RecipientAction.RequestSourceOfFunds
                    SendToRecipientResult.RequestPayerAddress -> RecipientResult.RecipientAction.RequestPayerAddress
                    SendToRecipientResult.Success -> RecipientResult.RecipientAction.Success
                    SendToRecipientResult.DeclareKycSourceOfFunds -> RecipientResult.RecipientAction.DeclareKycSourceOfFunds
                    null -> return false
                }
            }
            else -> return false
        }.let { }
        // Reached only after a value was posted; unknown keys and missing send results return
        // false earlier.
        return true
    }
}
