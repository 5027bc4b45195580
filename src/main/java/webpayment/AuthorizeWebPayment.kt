package webpayment

import android.os.Parcelable
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.viewModels
import app.either2.Either
import app.payment.authorize.AuthorizePaymentData
import app.payment.authorize.AuthorizePaymentDialogFragment
import app.payment.web.RedirectionLauncher
import app.payment.web.WebPaymentData
import app.payment.web.authorizePaymentResponse
import app.payment.web.processWebPayment
import app.qrpayment.ScanQrCodeFragment
import com.galnobex.security.authentication.payment.ui.AuthorizePaymentObserver
import com.galnobex.ui.payment.web_payments.web_payment.ProcessWebPaymentViewModel
import credit.state.GenericErrorValues

/**
 * Asks the user to authorize the scanned web payment, one dialog at a time, dismissed when the view
 * stops: the dialog loads the payment's details, once the PIN is entered the payment is
 * processed, and once authorized the merchant's redirection page opens.
 */
fun ScanQrCodeFragment.authorizeWebPayment(data: WebPaymentData) {
    val viewModel = viewModels<ProcessWebPaymentViewModel> { viewModelFactory }
    val tag = AuthorizePaymentDialogFragment::class.java.simpleName
    if (childFragmentManager.findFragmentByTag(tag) != null) return
    val dialog = AuthorizePaymentDialogFragment()
    @Suppress("UNCHECKED_CAST")
    dialog.paymentInfoProvider = {
        processWebPayment(data, viewModel) as Either<GenericErrorValues, AuthorizePaymentData<Parcelable>?>
    }
    dialog.onAuthorizeCallback = { callbacks, encryptedPin, payload ->
        authorizePaymentResponse(callbacks, encryptedPin ?: "", payload) { c, pin, response ->
            app.payment.web.authorizeWebPayment(c, pin, response, viewModel)
        }
    }
    dialog.resultCallback = RedirectionLauncher(requireActivity() as AppCompatActivity)
    viewLifecycleOwner.lifecycle.addObserver(AuthorizePaymentObserver(childFragmentManager, tag))
    dialog.show(childFragmentManager, tag)
}
