/*
 * Receives the result of PendingAuthCoordinator.requestPending and, when a transaction awaits
 * authorization, pushes a PopupInfo wrapping it onto the coordinator's popupEvents.
 */
package app.quavazo

import com.galnobex.payment.auth_3d.data.network.contract.Pending3dPaymentResponse
import app.popup.PopupInfo
import result.NetworkResponse

class PendingAuthResultHandler(private val coordinator: PendingAuthCoordinator) : (NetworkResponse<*, *>) -> Unit {
    override fun invoke(finalResult: NetworkResponse<*, *>) {
        if (finalResult is NetworkResponse.Success) {
            // The cast throws ClassCastException if a success carries any other content type.
            finalResult.content.let { res ->
                res as Pending3dPaymentResponse
                // A failure, or a success whose transactionPendingAuthorization is null, emits
                // nothing.
                res.transactionPendingAuthorization?.let { desc ->
                    PopupInfo(payload = desc).let {
                        coordinator.popupEvents.H(it)
                    }
                }
            }
        }
    }
}
