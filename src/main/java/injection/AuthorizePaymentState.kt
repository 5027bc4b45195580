/*
 * Turns the result of rejecting a pending 3D payment into the view model's next screen state. For
 * a Left, it reads the nested error to choose between the expired message and the generic one.
 */
package injection

import app.either2.Either
import com.galnobex.R
import com.galnobex.domain.data_types.union.Union
import com.galnobex.payment.auth_3d.data.network.contract.Reject3dPendingPaymentErrorType
import com.galnobex.payment.auth_3d.data.network.contract.Reject3dPendingPaymentSpecificError
import com.galnobex.payment.auth_3d.ui.RejectedCallback
import credit.state.DaldaLixBuilder
import credit.state.ErrorValuesBuilder
import errors.DomainApiError
import injection.PendingAuthViewModel.Companion.showExpiredError
import io.reactivex.functions.Consumer

/**
 * Takes the rejection result: Right shows the closing state that publishes Rejected, an expired
 * authorization shows the expired error and any other Left the generic one.
 */
internal class AuthorizePaymentState<T>(
    val viewModel: PendingAuthViewModel
) : Consumer<T> {
    override fun accept(result: T) {
        // T is unchecked, so the branch is chosen by runtime type; a result that is neither Right
        // nor Left sets no state.
        when (result) {
            is Either.Right<*> -> viewModel.stateData.value = DaldaLixBuilder().apply {
                // The state's dismiss callback is a RejectedCallback holding the view model.
                onDismiss = RejectedCallback(viewModel)
            }.build()
            is Either.Left<*> -> {
                // Each safe cast gives null on a mismatch. A Left that is not a DomainApiError, or
                // whose error is not a Union.U2.B, falls through to the generic message.
                val union = (result.value as? DomainApiError<*>)?.error as? Union.U2.B<*>
                if ((union?.value as? Reject3dPendingPaymentSpecificError)?.code == Reject3dPendingPaymentErrorType.EXPIRED_PENDING_3D_AUTHORIZATION) {
                    viewModel.showExpiredError()
                } else {
                    viewModel.stateData.value = ErrorValuesBuilder().apply {
                        withDaldaLixTextValues {
                            primaryMessage = viewModel.resourceManager.getString(R.string.something_went_wrong_check)
                        }
                        withDaldaLixButtonValues {
                            primaryButtonText = viewModel.resourceManager.getString(R.string.ok)
                        }
                    }.build()
                }
            }
        }
    }
}
