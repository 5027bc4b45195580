/*
 * Shows the credit limit application screen: it inflates a binding, binds it to a
 * CreditLimitViewModel from the injected factory, and wires the toolbar and view model events.
 * State changes go to daldaLixManager's stateRequestObserver, a retry leaves the screen, and
 * goToChat opens the messenger through customerSupportLauncher. Each time the view is created it
 * logs an Unlock Credit Limit analytics event.
 */
package com.galnobex.credits.limit_application.ui

import app.credit.analytics.CreditSection
import app.credit.analytics.UnlockCreditLimitInitiatedAnalyticsLog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.m2_2
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import creditlimit.CreditLimitApplicationBaseFragment
import creditlimit2.CreditLimitViewModel
import dagger.hilt.android.AndroidEntryPoint
import app.databinding.DialogToolbarBinding as FragmentCreditLimitApplicationBinding
import intercom.IntercomNavigator
import javax.inject.Inject
import analytics4.LogFactory
import app.resources.ResourceProvider
import fragment.state.DaldaLixManager

@AndroidEntryPoint
internal class CreditLimitApplicationFragment : CreditLimitApplicationBaseFragment() {

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    @Inject
    lateinit var daldaLixManager: DaldaLixManager

    @Inject
    lateinit var navigationEvents: ResourceProvider

    @Inject
    lateinit var customerSupportLauncher: IntercomNavigator

    /**
     * Assigned in onViewCreated; reading it before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var viewModel: CreditLimitViewModel

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val binding =
            FragmentCreditLimitApplicationBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Data binding attached to this fragment's view, if any
        val binding = m2_2.l(this) as FragmentCreditLimitApplicationBinding? ?: return

        // Scoped to this fragment, so the same instance survives configuration changes and is
        // reused when the view is recreated.
        viewModel = ViewModelProvider(this, viewModelFactory)[CreditLimitViewModel::class.java]

        // Lets LiveData bound in the layout follow the view's lifecycle rather than the
        // fragment's.
        binding.lifecycleOwner = viewLifecycleOwner
        binding.setViewModel(viewModel)

        with(binding.toolbar) {
            // The back arrow goes through the activity's back handling, so it behaves like the
            // system back button.
            setNavigationOnClickListener { activity?.onBackPressed() }
            title = null
        }

        // A retry event leaves the screen through back navigation instead of reloading it here. It comes from the
        // success state's dismissal, inside the state dialog's own dismiss, so the pop is queued (not run there at once).
        viewModel.retryTrigger.observe(viewLifecycleOwner) {
            findNavController().navigateUp()
        }

        // Every observer here uses viewLifecycleOwner, so observers are removed when the view is
        // destroyed and do not pile up when it is recreated.
        viewModel.state.observe(viewLifecycleOwner, daldaLixManager.stateRequestObserver)
        viewModel.goToChat.observe(viewLifecycleOwner) { customerSupportLauncher.openMessengerFromFragment(this) }

        // Runs in onViewCreated, so the event is logged again whenever the view is recreated, for
        // example on returning from the back stack.
        viewModel.phyreAnalyticsLogger.log(
            LogFactory.namedLog(
                "Unlock Credit Limit",
                UnlockCreditLimitInitiatedAnalyticsLog(
                    source = CreditSection.CREDITS.value
                )
            )
        )
    }
}
