/*
 * Collects the amount and description of a transfer to the recipient in this screen's arguments
 * and drives SendMoneyViewModel with them. Injection in onAttach supplies the factory that
 * onCreate needs, and onViewCreated binds the views and observers again for each new view. Send
 * runs validateTransfer, whose events either ask the bank transfer flow for a source of funds or a
 * payer address while staying on this screen, or open the PIN dialog for the validated transfer.
 * Each answer stored in this entry's saved state is copied into the view model, and validation
 * runs again.
 */
package com.galnobex.ui.payment.p2p_transaction.send_funds.otherplans.sendmoney

import android.melon.com.database.core.DispatchRunnable
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.core.os.bundleOf
import androidx.core.widget.doAfterTextChanged
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import app.payment.authorize.AuthorizePaymentData
import app.payment.authorize.AuthorizePaymentDialogFragment
import app.resources.ResourceProvider
import app.either2.Either
import app.ui.click.IndexedClickListener
import com.galnobex.R
import com.galnobex.address.domain.model.Address
import com.galnobex.core.daldalix.LoadingErrorSuccessDisplayer
import com.galnobex.domain.money.Money
import com.galnobex.kyc.domain.model.SourceOfFunds
import money2.formatDefault
import norvatra.toDaldaLixDialog
import p2p.sendmoney.PinSubmitListener
import p2p.sendmoney.SendToRecipientFragmentArgs
import javax.inject.Inject

/**
 * Amount and description of a transfer to a bank account, confirmed with the PIN. What the bank
 * transfer flow must do next (source of funds, payer address, done) goes back to it as the
 * "send-to-recipient" result; the answers come back through this screen's saved state.
 */
class SendToRecipientFragment : Fragment(R.layout.fragment_send_to_recipient) {

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    @Inject
    lateinit var resourceManager: ResourceProvider

    lateinit var viewModel: SendMoneyViewModel

    lateinit var lesDisplayer: LoadingErrorSuccessDisplayer

    /** As Hilt's base fragment does: the screen gets its members from the app graph once attached. */
    override fun onAttach(context: android.content.Context) {
        super.onAttach(context)
        // onAttach runs before onCreate, so viewModelFactory is set by the time onCreate builds
        // the view model.
        app.di2.FragmentComponentImpl.inject(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The factory reads the recipient from this fragment's arguments ("details").
        viewModel = ViewModelProvider(this, viewModelFactory)[SendMoneyViewModel::class.java]
        lesDisplayer = LoadingErrorSuccessDisplayer(requireContext(), childFragmentManager)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Tied to the view's lifecycle rather than the fragment's, so each recreated view
        // registers the displayer again.
        viewLifecycleOwner.lifecycle.addObserver(lesDisplayer)
        val details = SendToRecipientFragmentArgs.fromBundle(requireArguments()).details
        view.findViewById<Toolbar>(R.id.toolbar).setNavigationOnClickListener(IndexedClickListener(this, 11))
        view.findViewById<TextView>(R.id.tvName).text = details.name
        view.findViewById<TextView>(R.id.tvIBAN).text = details.iban
        val amountView = view.findViewById<EditText>(R.id.etAmount)
        // The view model outlives the view, so a recreated view gets back the last amount;
        // toPlainString keeps it out of exponent form, e.g. 1E+2 shows as "100".
        amountView.setText(viewModel.amount.toPlainString())
        // The fee is asked for the amount shown and again for each amount typed.
        val feeRequest = DispatchRunnable(this, 20)
        // Runs once for the starting amount, before any edit.
        feeRequest.run()
        amountView.doAfterTextChanged {
            // Text that does not parse, such as "" or ".", counts as zero, so the fee is still
            // asked for.
            viewModel.amount = it.toString().toBigDecimalOrNull() ?: java.math.BigDecimal.ZERO
            feeRequest.run()
        }
        val descriptionView = view.findViewById<EditText>(R.id.etDescription)
        descriptionView.setText(viewModel.description)
        descriptionView.doAfterTextChanged { viewModel.description = it }
        // The outcome does not come back here; it arrives through the observers below.
        view.findViewById<View>(R.id.btSend).setOnClickListener { viewModel.validateTransfer() }

        val owner = viewLifecycleOwner
        viewModel.feeLiveData.observe(owner, FeeObserver(this))
        viewModel.loadingMessage.observe(owner) { lesDisplayer.showMessage(it) }
        viewModel.progressTitle.observe(owner) { lesDisplayer.configureState(ShowErrorLambda(it, this)) }
        viewModel.navigation.observe(owner) { lesDisplayer.showError(toDaldaLixDialog(it, requireContext())) }
        viewModel.toggleStateEvent.observe(owner) {
            if (it.enabled) lesDisplayer.configureStateExtended(ShowSuccessLambda(this))
            else lesDisplayer.configureStateExtended(ShowSuccessStateLambda(this))
        }
        // false keeps this screen open so the answer can come back through its saved state.
        viewModel.balanceExceeded.observe(owner) { closeWithResult(SendToRecipientResult.RequestSourceOfFunds, false) }
        viewModel.invalidIban.observe(owner) { closeWithResult(SendToRecipientResult.RequestPayerAddress, false) }
        // The PIN dialog shows the validated amount, recipient name and IBAN; the submitted PIN
        // goes to PinSubmitListener.
        viewModel.confirmTransfer.observe(owner) { data ->
            val dialog = AuthorizePaymentDialogFragment()
            dialog.paymentInfoProvider = {
                Either.Right(AuthorizePaymentData<Parcelable>(data.amount, details, data.recipientName, data.recipientIBAN, null))
            }
            dialog.resultCallback = PinSubmitListener(this)
            dialog.show(childFragmentManager, AuthorizePaymentDialogFragment::class.simpleName)
        }

        // Answers of the screens this one asked for (see BankTransferRecipientFragment).
        val savedState = findNavController().getBackStackEntry(R.id.sendToRecipientFragment).savedStateHandle
        // The saved state's live data also delivers a value already stored, so a recreated view
        // copies it in and validates again.
        savedState.getLiveData<Address>("payer-address").observe(owner) {
            viewModel.address = it
            viewModel.validateTransfer()
        }
        savedState.getLiveData<SourceOfFunds>("source-of-funds").observe(owner) {
            viewModel.sourceOfFunds = it
            viewModel.validateTransfer()
        }
    }

    /**
     * Hands [result] to the bank transfer flow; [navigateUp] also leaves this screen.
     */
    fun closeWithResult(result: SendToRecipientResult, navigateUp: Boolean) {
        // The listener registered on the parent fragment manager under "send-to-recipient" gets
        // the result before any navigation up.
        parentFragmentManager.setFragmentResult("send-to-recipient", bundleOf("result" to result))
        if (navigateUp) findNavController().navigateUp()
    }

    companion object {
        @JvmStatic
        fun setFee(fragment: SendToRecipientFragment, fee: Money) {
            // Does nothing once the view is gone, e.g. when a fee arrives after the view is
            // destroyed.
            fragment.view?.findViewById<TextView>(R.id.tvFee)?.text = fee.formatDefault()
        }
    }
}
