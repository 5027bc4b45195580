/*
 * Shows a subscription's invoices in a list and turns the view model's LiveData events into
 * dialogs, snackbars, a payment authorization flow and a fragment result. onCreateView inflates
 * the data-bound layout, and onViewCreated then wires the toolbar, the adapter and the observers.
 * Only after that does it ask the view model to load the subscription named in the navigation
 * arguments. Data flows from the view model to the screen, while menu taps and payment
 * authorizations flow back into view-model methods.
 */
package com.galnobex.utility_bills.invoices.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.m2_2
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import com.afollestad.materialdialogs.MaterialDialog
import com.google.android.material.snackbar.Snackbar
import com.galnobex.R
import com.galnobex.security.authentication.payment.ui.DefaultAuthPaymentPayload
import com.galnobex.security.authentication.payment.ui.authorizePayment
import app.databinding.DisplayUtilityInvoicesBinding
import app.resources.ResourceProvider
import app.payment.authorize.PaymentAuthorization
import app.ui.result.closeForResult
import app.ui.result.sendResultFor
import app.velrenix.invoices.DisplayUtilityInvoicesFragmentArgs
import app.velrenix.invoices.InvoicesAdapter
import app.velrenix.invoices.KYCDocumentsUploadContentKt
import fragment.state.DaldaLixManager
import money2.formatDefault
import ui.dialog.material.dialogValues

class DisplayUtilityInvoicesFragment : KYCDocumentsUploadContentKt() {

    val viewModel: DisplayUtilityInvoicesViewModel by viewModels()
    private val args: DisplayUtilityInvoicesFragmentArgs by navArgs()

    lateinit var daldaLixManager : DaldaLixManager
    lateinit var resourceManager: ResourceProvider

    override fun onCreateView(
       inflater: LayoutInflater,
       container: ViewGroup?,
       savedInstanceState: Bundle?
   ): View?  {
        val binding = DataBindingUtil.inflate<DisplayUtilityInvoicesBinding>(
                inflater,
                R.layout.fragment_display_utility_invoices, container, false
        )

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // If no binding is returned here, setup stops at this point, so no observers are attached
        // and no subscription is loaded.
        val binding = m2_2.l(this) as DisplayUtilityInvoicesBinding? ?: return


        binding.lifecycleOwner = viewLifecycleOwner

        val backClick = View.OnClickListener {
            findNavController().navigateUp()
        }

        binding.toolbar.apply {
            setNavigationOnClickListener(backClick)
            title = null
            inflateMenu(R.menu.menu_utility_bills_manage_provider)
            // Known menu ids map to view-model callbacks and return true, marking the click as
            // consumed; any other id returns false and leaves the click unhandled.
            setOnMenuItemClickListener {  menuItem ->
                val action: () -> Unit = when (menuItem.itemId) {
                    R.id.action_edit -> viewModel::onEditMenuOptionSelected
                    R.id.action_delete -> viewModel::onDeleteMenuOptionSelected
                    else -> return@setOnMenuItemClickListener false
                }
                action()
                true
            }
        }

        // This callback is handed to the adapter. A false argument writes the
        // unable-to-pay-newer-invoice message into the view model's mutableToast, and a true
        // argument does nothing.
        val onLate: (Boolean) -> Unit = { paid ->
            if (!paid) {
                viewModel.mutableToast.value =
                        viewModel.resourceManager.getString(R.string.utility_bills_unable_to_pay_newer_invoice_message)
            }
        }

        val invoicesAdapter = InvoicesAdapter(viewLifecycleOwner, resourceManager, onLate)

        binding.lifecycleOwner = viewLifecycleOwner

        val layoutManager = LinearLayoutManager(context)


        binding.invoiceList.apply {
            this.layoutManager = layoutManager
            adapter = invoicesAdapter
        }

        binding.setViewModel(viewModel)

        // Each new invoice list emitted by the view model is delivered to the adapter through its
        // dataObserver.
        viewModel.invoices.observe(viewLifecycleOwner, invoicesAdapter.dataObserver)

        viewModel.uiEvent.observe(viewLifecycleOwner) {
            val dialog = MaterialDialog.Builder(requireContext())
            dialog.dialogValues(it)
            dialog.show()
        }

        viewModel.paymentConfirmation.observe(viewLifecycleOwner) {

            // The confirmation is destructured in order into due amount, fee and invoice id. The
            // due amount is what gets authorized, the invoice id becomes the payment reference,
            // and the fee appears only in the title text.
            val (due, fee, invoiceId) = it

            // This forwards the authorization and reference to the view model, then returns true
            // whatever onPaymentAuthorized does.
            val onAuthorizePayment: suspend (PaymentAuthorization, String) -> Boolean = { paymentAuthorization, reference ->
                viewModel.onPaymentAuthorized(paymentAuthorization, reference)
                true
            }
            // consumeResult is an empty lambda, so apart from onAuthorizePayment this screen takes
            // no further action on the outcome.
            authorizePayment(
                    amount = due,
                    provider = this,
                    payload = DefaultAuthPaymentPayload,
                    reference = invoiceId,
                    title = getString(R.string.utility_bills_authorize_payment_total_fee, formatDefault(fee)),
                    onAuthorizePayment = onAuthorizePayment,
                    consumeResult = {}
            )
        }

        viewModel.errorMessage.observe(viewLifecycleOwner, daldaLixManager.stateRequestObserver)

        viewModel.toast.observe(viewLifecycleOwner) {
            Snackbar.make(binding.toolbar, it, Snackbar.LENGTH_SHORT).show()
        }

        viewModel.mutableReloadEvent.observe(viewLifecycleOwner) {
            val dialog = MaterialDialog.Builder(requireContext())
            dialog.dialogValues(it)
            dialog.show()
        }

        // The same string serves as the bundle key and as the result key for both sendResultFor
        // and closeForResult, so all three uses must change together.
        viewModel.providerResult.observe(viewLifecycleOwner) {
            val bundle = Bundle().apply { putParcelable("display-ub-invoices-result", it) }
            sendResultFor(bundle, this, "display-ub-invoices-result")
            closeForResult(this, "display-ub-invoices-result")
        }

        // Loading is started last, once every observer above has been attached.
        viewModel.loadSubscription(args.subscriptionId)
    }

}
