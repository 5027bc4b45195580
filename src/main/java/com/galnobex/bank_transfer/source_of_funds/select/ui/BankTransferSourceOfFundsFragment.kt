/*
 * Embeds the shared source-of-funds chooser as a child fragment tagged "source-chooser". The
 * chooser is given submit text, a title and multiple selection switched off. This fragment's view
 * model loads sources from the repository, labels them and exposes them as LiveData, which is
 * copied into the child's mutableSourceList. The child reports back with the "sources-of-funds"
 * fragment result: "back" returns to the info screen, and "finished" goes to the bank transfer
 * details. The injected manager follows the view lifecycle and receives the view model's events.
 */
package com.galnobex.bank_transfer.source_of_funds.select.ui

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.m2_2
import androidx.fragment.app.FragmentResultListener
import androidx.fragment.app.commit
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import com.galnobex.R
import sourceoffunds.SourceOfFundsFragment as SelectSourceOfFundsFragment
import app.databinding.FragmentContainerBinding
import fj0.a_2
import javax.inject.Inject
import fragments.InjectableFragment
import fragments.SourcesOfFundsConsumer
import fragments.SourcesOfFundsLabeler
import fragments.SourcesOfFundsViewModel
import fragment.state.DaldaLixManager

class BankTransferSourceOfFundsFragment : InjectableFragment() {
    @Inject @Suppress("deprecation")
    lateinit var viewModelFactory: ViewModelProvider.Factory

    @Inject
    lateinit var daldaLixManager: DaldaLixManager

    override fun onAttach(context: Context) {
        super.onAttach(context)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return FragmentContainerBinding.inflate(inflater, container, false).root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // This only checks that a binding of the expected type exists and stops setup if not. The
        // binding itself is not used further.
        m2_2.l(this) as FragmentContainerBinding? ?: return

        // The view model is scoped to this fragment, so it persists across view recreation.
        val viewModel = ViewModelProvider(this, viewModelFactory)[SourcesOfFundsViewModel::class.java]

        // Observing the view lifecycle, rather than the fragment's, ties the manager to each view
        // instance.
        viewLifecycleOwner.lifecycle.addObserver(daldaLixManager)
        // Assigned in exactly one of the two branches below, which lets it stay a val.
        val sourceOfFundsFragment: SelectSourceOfFundsFragment

        // Bound to viewLifecycleOwner, so the listener is dropped when this view is destroyed and set
        // again for each new view, recreated ones included.
        childFragmentManager.setFragmentResultListener("sources-of-funds", viewLifecycleOwner, FragmentResultListener { requestKey, result ->
            if (requestKey != "sources-of-funds") return@FragmentResultListener
            // "back" is checked first, so a result carrying both keys navigates back. A result
            // with neither key does nothing.
            if (result.containsKey("back")) {
                findNavController().navigate(BankTransferSourceOfFundsFragmentDirections.actionBankTransferSourceOfFundsFragmentToBankTransferSelectSourceOfFundsInfoFragment2())
            } else if (result.containsKey("finished")) {
                findNavController().navigate(BankTransferSourceOfFundsFragmentDirections.actionBankTransferSourceOfFundsFragmentToBankTransferDetailsFragment())
            }
        })

        // On first creation the child is built and added. On recreation the FragmentManager has
        // already restored it, so it is found by tag instead.
        if (savedInstanceState == null) {
            sourceOfFundsFragment = SelectSourceOfFundsFragment()
            sourceOfFundsFragment.arguments = Bundle().apply {
                // These argument keys are the ones the child chooser reads for its button text,
                // selection mode and title.
                putString("submit-button-text", getString(R.string.submit))
                putBoolean("multiple-selection-enabled", false)
                putString("title", getString(R.string.source_of_funds_verification_title))
            }

            childFragmentManager.commit {
                // This tag must match the findFragmentByTag lookup in the else branch.
                add(R.id.fragmentContainerView, sourceOfFundsFragment, "source-chooser")
            }
        } else {
            sourceOfFundsFragment = childFragmentManager.findFragmentByTag("source-chooser") as SelectSourceOfFundsFragment
        }

        // Each emission overwrites the child's list value, so the latest source list always wins.
        viewModel.sources.observe(viewLifecycleOwner) {
            sourceOfFundsFragment.viewModel.mutableSourceList.value = it
        }

        viewModel.eventsView.observe(viewLifecycleOwner, daldaLixManager.stateRequestObserver)

        // The repository's sources are mapped through SourcesOfFundsLabeler with the view model
        // and consumed by SourcesOfFundsConsumer. The subscription is disposed when the view model
        // is cleared.
        viewModel.disposeInOnCleared(
            viewModel.repository.zenbeBexRepository.getSourcesOfFunds()
                .map(SourcesOfFundsLabeler(viewModel))
                .observeOn(a_2.a())
                .subscribe(SourcesOfFundsConsumer(viewModel))
        )
    }
}
