package app.payment.activation

import com.galnobex.ui.payment.digitization.ActivatePaymentsViewModel

/**
 * Any exception from enqueueActivation() propagates to the caller.
 */
internal suspend fun ActivatePaymentsViewModel.OnPrimaryClickCoroutine() {
	paymentsActivationManager.enqueueActivation()
}
