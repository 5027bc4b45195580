/*
 * Builds an AuthorizePaymentViewModel for the ViewModelProvider by handing the fragment's
 * paymentInfoProvider to its viewModelFactory. Both create overloads do the same and ignore
 * modelClass and extras.
 */
package app.payment.authorize

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.CreationExtras
import app.either2.Either
import credit.state.GenericErrorValues

internal class AuthorizePaymentViewModelFactory(
    private val viewModel: AuthorizePaymentDialogFragment
) : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // Unchecked casts: the provider is narrowed to the creator's function type, and the result
        // goes to T without comparing it to modelClass.
        return this.viewModel.viewModelFactory.createViewModel(this.viewModel.paymentInfoProvider as suspend () -> Either<GenericErrorValues, AuthorizePaymentData<*>>) as T
    }

    override fun <T : ViewModel> create(modelClass: Class<T>, extras: CreationExtras): T {
        return this.viewModel.viewModelFactory.createViewModel(this.viewModel.paymentInfoProvider as suspend () -> Either<GenericErrorValues, AuthorizePaymentData<*>>) as T
    }
}
