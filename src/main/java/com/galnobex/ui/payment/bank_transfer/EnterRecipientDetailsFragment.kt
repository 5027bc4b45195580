/*
 * Collects a new bank-transfer recipient (name, IBAN, label, currency and whether to save it) in a
 * data-bound form backed by NewRecipientViewModel, and hands the submitted details back to the
 * caller as a fragment result. The view model is created in onCreate, so it exists before
 * onViewCreated and onSaveInstanceState read it. Each submit event is logged to analytics and then
 * posted under the "enter-recepient-details" key, with the details stored under
 * "bank-account-details". Form values are written to the instance-state bundle and copied back
 * into the view model when the view is recreated.
 */
package com.galnobex.ui.payment.bank_transfer

import android.os.Bundle
import android.text.InputFilter
import android.text.InputType
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.m2_2
import androidx.core.os.bundleOf
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import analytics.events.AnalyticsLogger
import analytics.events.BankAccountTransferAddRecipient
import analytics.events.FirstTimeBankAccountTransferAddRecipient
import analytics.RecipientAddedProperty
import app.databinding.EditFormBinding
import app.topup2.CardNumberFormatter
import app.ui.click.ViewClickListener
import fragments.ViewFinder
import recipient.BaseRecipientFragment
import ui.payments.recipient.NewRecipientViewModel
import ui.payments.recipient.UppercaseTextWatcher
import javax.inject.Inject

class EnterRecipientDetailsFragment : BaseRecipientFragment() {

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    private lateinit var viewModel: NewRecipientViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Scoped to this fragment, so the same view model instance outlives configuration changes
        // for as long as the fragment does.
        viewModel = ViewModelProvider(this, viewModelFactory)[NewRecipientViewModel::class.java]
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Only the root is returned; onViewCreated looks the binding up again from the fragment
        // and returns early if that lookup yields null.
        return EditFormBinding.inflate(inflater, container, false).root
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putString("name", viewModel.nameSubject.value)
        outState.putString("iban", viewModel.ibanSubject.value)
        outState.putString("label", viewModel.label.value)
        outState.putSerializable("currency", viewModel.currencyName.value)
        // Falls back to true when the view model holds no value, matching the default used when
        // restoring.
        outState.putBoolean("save-recipient", viewModel.saveRecipient.value ?: true)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = m2_2.l(this) as EditFormBinding? ?: return
        binding.toolbar.setNavigationOnClickListener(ViewClickListener(this, 15))
        // Lets the LiveData bound in the layout follow the view lifecycle rather than the
        // fragment's.
        binding.setLifecycleOwner(viewLifecycleOwner)
        binding.setViewModel(viewModel)
        // Input is upper-cased three ways (the AllCaps filter, the UppercaseTextWatcher and the
        // cap-characters keyboard flag), with keyboard suggestions turned off.
        binding.rateInput.apply {
            filters = arrayOf(InputFilter.AllCaps())
            addTextChangedListener(CardNumberFormatter(34))
            addTextChangedListener(UppercaseTextWatcher(this))
            inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS or InputType.TYPE_TEXT_FLAG_CAP_CHARACTERS
        }

        // Observing with the view lifecycle owner removes the observer when the view is destroyed,
        // so recreating the view does not add a second one.
        viewModel.submitEvents.observe(viewLifecycleOwner, Observer {
            AnalyticsLogger.logEvent(
                BankAccountTransferAddRecipient(
                    it.name ?: "",
                    it.iban,
                    it.currency?.toJavaCurrency()?.currencyCode ?: "",
                    it.alias,
                    it.optedInSave
                )
            )
            AnalyticsLogger.logProperty(FirstTimeBankAccountTransferAddRecipient(), true)
            AnalyticsLogger.logProperty(RecipientAddedProperty(), false)
            AnalyticsLogger.logValue("Bank Account Transfer Add Recipient Count", 1.0)
            // The whole submitted object goes into the bundle, so its type must be one that
            // bundleOf accepts.
            ViewFinder.setFragmentResult(bundleOf("bank-account-details" to it), this, "enter-recepient-details")
        })

        // Runs after the binding is set up, so restored values replace whatever the view model
        // held and the bound views show them; a missing text key gives an empty string and a
        // missing save flag gives true.
        savedInstanceState?.let {
            viewModel.nameSubject.value = it.getString("name", "")
            viewModel.ibanSubject.value = it.getString("iban", "")
            viewModel.label.value = it.getString("label", "")
            viewModel.currencyName.value = it.getString("currency", "")
            viewModel.saveRecipient.value = it.getBoolean("save-recipient", true)
        }
    }
}
