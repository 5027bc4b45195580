/*
 * Shows an info screen with a toolbar and one button. The button moves forward to choosing a
 * source of funds, and the close arrow navigates to the bank transfer details screen. When the
 * view is created, it subscribes to the repository's KYC limits. Errors are mapped through
 * ThrowableToFailure and every item goes to the view model's onVerificationGetSuccess.
 */
package com.galnobex.bank_transfer.source_of_funds.info.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.m2_2
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import app.databinding.ButtonToolbarBinding
import fj0.a_2
import javax.inject.Inject
import app.kyc.banktransfer.BankTransferViewModel
import app.kyc.banktransfer.CydeToBase
import app.kyc.banktransfer.ThrowableToFailure

class BankTransferSelectSourceOfFundsInfoFragment : CydeToBase() {

    @Inject
    @Suppress("deprecation")
    lateinit var viewModelFactory: ViewModelProvider.Factory

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Inflated without attaching. Returning the root lets the fragment attach it to the
        // container.
        val binding = ButtonToolbarBinding.inflate(inflater, container, false)

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // If no binding of this type comes back, setup stops, and the button and toolbar keep no
        // listeners.
        val binding = m2_2.l(this) as ButtonToolbarBinding? ?: return
        binding.lifecycleOwner = viewLifecycleOwner
        // The view model is scoped to this fragment, so it outlives recreated views.
        val vm = ViewModelProvider(this, viewModelFactory)[BankTransferViewModel::class.java]
        binding.setViewModel(vm)
        binding.toolbar.setNavigationOnClickListener(::onCloseClick)
        binding.button.setOnClickListener(::onSubmitClick)

        // The subscription is disposed in the view model's onCleared, not when the view is
        // destroyed.
        vm.disposeInOnCleared(
            vm.kycSubmitUseCase.repository.observeKycLimits(false, false)
                .observeOn(a_2.a())
                .onErrorReturn(ThrowableToFailure)
                .subscribe(vm::onVerificationGetSuccess)
        )
    }

    private fun onSubmitClick(@Suppress("UNUSED_PARAMETER") view: View) {
        findNavController().navigate(BankTransferSelectSourceOfFundsInfoFragmentDirections.actionBankTransferSelectSourceOfFundsInfoFragmentToBankTransferSelectSourceOfFundsFragment())
    }

    private fun onCloseClick(@Suppress("UNUSED_PARAMETER") view: View) {
        // Closing navigates to the details screen through a direction instead of popping the back
        // stack.
        findNavController().navigate(BankTransferSelectSourceOfFundsInfoFragmentDirections.actionBankTransferSelectSourceOfFundsInfoFragmentToBankTransferDetailsFragment())
    }

}
