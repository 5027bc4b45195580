/*
 * Hosts the bank-transfer recipient flow by building a nested navigation graph that starts at the
 * send screen when bank details arrive in the arguments, and at the recipient-entry screen
 * otherwise. Results published by the injected router drive the flow: an entered recipient moves
 * from entry to send, and send-screen actions either finish the activity or launch one of three
 * activities. Each launched activity's result is written into the send screen's back-stack saved
 * state under a fixed key, so that screen must still be on the back stack when the result comes
 * back.
 */
package app.bank_transfer.recipient

import android.os.Bundle
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.core.os.bundleOf
import com.galnobex.R
import com.galnobex.address.domain.model.Address
import com.galnobex.bank_transfer.sender_address.EnterBankTransferSenderAddressActivity
import com.galnobex.bank_transfer.source_of_funds.BankTransferSourceOfFundsActivity
import com.galnobex.kyc.domain.model.SourceOfFunds
import com.galnobex.kyc.sourceoffunds.ui.SubmitSourceOfFundsActivity
import com.galnobex.mpsdk.api.io.BankAccountDetails
import ui.payments.recipient.ActionEnterNewRecipientFragmentToSendToRecipientFragment
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import navigation.observeNavResult

@AndroidEntryPoint
class BankTransferRecipientFragment : InjectableFragment() {

    @Inject internal lateinit var navRouter: RecipientNavRouter

    /**
     * The three launchers are assigned in onCreate because AndroidX requires
     * registerForActivityResult before the fragment starts; they are only launched later from
     * router results in onViewCreated.
     */
    private lateinit var payerAddressLauncher: ActivityResultLauncher<Unit>
    private lateinit var sourceOfFundsSelectorLauncher: ActivityResultLauncher<Unit>
    private lateinit var declareKycSourceOfFundsLauncher: ActivityResultLauncher<Unit>

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val graph = navController.navInflater.inflate(R.navigation.nav_bank_transfers)
        val details = arguments?.getParcelable<BankAccountDetails>("arg-key-bank-details")
        // For example, with details in the arguments the graph starts at the send screen and
        // receives them as "details"; without them it starts at entry and setGraph gets null
        // arguments.
        graph.setStartDestination(
            if (details != null) R.id.sendToRecipientFragment
            else R.id.enterNewRecipientFragment
        )
        navController.setGraph(
            graph,
            details?.let { bundleOf("details" to details) }
        )

        // getBackStackEntry throws if the send screen is not on the back stack; a null result
        // returns early and leaves any earlier stored value in place.
        sourceOfFundsSelectorLauncher = registerForActivityResult(
            BankTransferSourceOfFundsActivity
        ) { srcOfFunds ->
            navController.getBackStackEntry(R.id.sendToRecipientFragment)
                .savedStateHandle
                .getLiveData<SourceOfFunds>("source-of-funds")
                .value = srcOfFunds ?: return@registerForActivityResult
        }

        payerAddressLauncher = registerForActivityResult(
            EnterBankTransferSenderAddressActivity
        ) { payerAddress ->
            navController.getBackStackEntry(R.id.sendToRecipientFragment)
                .savedStateHandle
                .getLiveData<Address>("payer-address")
                .value = payerAddress ?: return@registerForActivityResult
        }

        // The Boolean result is stored as delivered, with no early return for null.
        declareKycSourceOfFundsLauncher = registerForActivityResult(
            SubmitSourceOfFundsActivity.resultContract
        ) { declaredSourceOfFunds ->
            navController.getBackStackEntry(R.id.sendToRecipientFragment)
                .savedStateHandle
                .getLiveData<Boolean>("kyc-declared-source-of-funds")
                .value = declaredSourceOfFunds
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        navRouter.observeNavResult(this) { result ->
            when (result) {
                is RecipientResult.EnteredRecipient -> {
                    // Passes the details just entered on the entry screen as the send screen's
                    // argument.
                    navController.navigate(
                        ActionEnterNewRecipientFragmentToSendToRecipientFragment(
                            result.bankAccountDetails
                        )
                    )
                }
                is RecipientResult.RecipientAction -> {
                    // This inner when is exhaustive over the sealed RecipientAction, so a new
                    // action must get a branch here.
                    when (result) {
                        // Success ends the whole flow by finishing the hosting activity instead of
                        // navigating.
                        RecipientResult.RecipientAction.Success -> requireActivity().finish()
                        RecipientResult.RecipientAction.RequestSourceOfFunds -> {
                            sourceOfFundsSelectorLauncher.launch(Unit)
                        }
                        RecipientResult.RecipientAction.RequestPayerAddress -> {
                            payerAddressLauncher.launch(Unit)
                        }
                        RecipientResult.RecipientAction.DeclareKycSourceOfFunds -> {
                            declareKycSourceOfFundsLauncher.launch(Unit)
                        }
                    }
                }
            }.let { }
        }
    }
}
