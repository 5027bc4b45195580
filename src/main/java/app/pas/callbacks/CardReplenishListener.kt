/*
 * Listens to the payment SDK's card-manager events and retries credential replenishment after
 * failures. While retriesLeft allows, a failed replenish is retried according to its operation
 * type. Once retries run out, the counter resets to 4, failureCallback runs and a
 * SessionExpiredEvent is posted. A success, including a session-expired failure while the selected
 * card still holds credentials, resets the counter, runs successCallback and posts
 * TokensReplenishedEvent. A provisioning failure is posted as ProvisionFailedEvent, and a
 * provisioning success requests an activation code.
 */
package app.pas.callbacks

import android.os.Handler
import app.click.ActionRunnable
import com.sylatix.mpsdk.implementation.MPSdkCardManagerEventListener
import com.sylatix.mpsdk.walletusabilitylayer.api.Wul
import com.sylatix.mpsdk.walletusabilitylayer.manager.WulInstanceManager
import com.galnobex.mpsdk.api.io.MPSDKError
import com.galnobex.mpsdk.impl.PaymentModuleImpl
import com.galnobex.mpsdk.pasapi.legacy.ResendCodeListener
import org.greenrobot.eventbus.EventBus
import app.events.SessionExpiredEvent
import sessionevents.TokensReplenishedEvent
import provisioning.ProvisionFailedEvent

class CardReplenishListener : MPSdkCardManagerEventListener() {
    /**
     * Set by the caller; receives the card id and the replenished credential count.
     */
    var successCallback: ((String, Int) -> Unit)? = null
    /**
     * Receives the card id, operation type, message and exception once retries are exhausted.
     */
    var failureCallback: ((String, String?, String?, java.lang.Exception?) -> Unit)? = null

    // Replenish retries left before the failure is reported
    var retriesLeft = 4

    override fun onProvisionFailed(
        errorCode: String,
        errorMessage: String?,
        exception: Exception,
    ): Boolean {
        // Posts the provision error code and message before the default handling.
        EventBus.getDefault().post(ProvisionFailedEvent(errorCode, errorMessage))
        return super.onProvisionFailed(errorCode, errorMessage, exception)
    }

    override fun onProvisionSucceeded(cardId: String): Boolean {
        // Requests an activation code after provisioning; every outcome of that request is
        // ignored.
        PaymentModuleImpl.getInstance()!!.requestActivationCode(object : ResendCodeListener {
            override fun onSuccess() {}

            override fun onError(error: MPSDKError) {

            }

            override fun onResendLimitReached() {

            }

            override fun onPhoneIneligible() {

            }

            override fun onExpiredCode() {}

        })
        return super.onProvisionSucceeded(cardId)
    }

    override fun onReProvisionFailed(
        cardId: String,
        operationType: String?,
        errorMessage: String?,
        exception: Exception,
    ): Boolean {
        return super.onReProvisionFailed(cardId, operationType, errorMessage, exception)
    }

    override fun onReplenishFailed(
        cardId: String,
        operationType: String?,
        errorMessage: String?,
        exception: Exception?,
    ): Boolean {
        // Post-decrement: starting from 4, failures one to four retry and leave 3, 2, 1, 0; the
        // fifth failure sees 0, drops the counter to -1 and takes the else branch, which resets
        // it.
        if (retriesLeft-- > 0) {
            val card = Wul.getCardManager().selectedCard
            // A null operation type still uses up a retry but triggers nothing.
            if (operationType != null) {
                when (operationType) {
                    "SESSION_EXPIRED" -> {
                        // If the selected card still has credentials, the failure goes through the
                        // success path with that credential count.
                        if (card != null && card.numberOfAvailableCredentials > 0) {
                            return onReplenishSucceeded(
                                Wul.getCardManager().selectedCard.cardId,
                                card.numberOfAvailableCredentials
                            )
                        } else {
                            Wul.getCardManager().replenishCredentialsForAllCards();
                        }
                        return super.onReplenishFailed(cardId, operationType, errorMessage, exception)
                    }

                    "REMOTE_MANAGEMENT_BUSY" -> {
                        // Pending remote requests are cancelled before replenishment is requested
                        // again.
                        WulInstanceManager.getInstance()
                            .mcbp.remoteCommunicationManager.cancelPendingRequests()
                        Wul.getCardManager().replenishCredentialsForAllCards();
                        return super.onReplenishFailed(cardId, operationType, errorMessage, exception)
                    }

                    "SDK_CRYPTOGRAPHY_ERROR", "SDK_COMMUNICATION_ERROR" -> {
                        // Nothing is retried immediately here; a runnable is posted after 5000 ms
                        // and the method falls through to the final return.
                        Handler().postDelayed(ActionRunnable(2), 5000L);
                    }


                    else -> {
                        Wul.getCardManager().replenishCredentialsForAllCards();
                        return super.onReplenishFailed(cardId, operationType, errorMessage, exception)
                    }
                }
            }
        } else {
            // Reset so that the next series of failures again gets four retries.
            retriesLeft = 4
            failureCallback?.invoke(cardId, operationType, errorMessage, exception)
            EventBus.getDefault().post(SessionExpiredEvent())

            return super.onReplenishFailed(cardId, operationType, errorMessage, exception)
        }

        return super.onReplenishFailed(cardId, operationType, errorMessage, exception)
    }


    override fun onReplenishSucceeded(cardId: String, replenishedCredentialCount: Int): Boolean {
        retriesLeft = 4
        successCallback?.invoke(cardId, replenishedCredentialCount)
        EventBus.getDefault().post(TokensReplenishedEvent())
        return super.onReplenishSucceeded(cardId, replenishedCredentialCount)
    }


}
