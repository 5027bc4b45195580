package app.payment.authorize

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.CreationExtras

internal class AuthorizePaymentViewModelFactory(
    private val viewModel: AuthorizePaymentDialogFragment
) : ViewModelProvider.Factory {
    /**
     * Both overloads ignore modelClass and extras and build from the fragment's payload factory,
     * so the cast to T is unchecked.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return this.viewModel.viewModelFactory.createViewModel(this.viewModel.payloadFactory) as T
    }

    override fun <T : ViewModel> create(modelClass: Class<T>, extras: CreationExtras): T {
        return this.viewModel.viewModelFactory.createViewModel(this.viewModel.payloadFactory) as T
    }
}
