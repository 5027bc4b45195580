package com.galnobex.credits.dashboard.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.m2_2
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import app.ui.click.ScreenClickDispatcher
import com.afollestad.materialdialogs.MaterialDialog
import com.galnobex.R
import com.galnobex.security.authentication.payment.ui.authorizePayment
import com.galnobex.webview.WebViewLauncherFactory
import app.credits.ui.CreditsDashboardAdapter as CreditDashboardAdapter
import app.credits.ui.CreditDashboardViewModel
import dashboard.CreditsDashboardBaseFragment
import app.databinding.RecyclerToolbarBinding2 as FragmentCreditsDashboardBinding
import ui.dialog.material.dialogValues as bindDialogValues
import intercom.IntercomNavigator
import javax.inject.Inject
import fragment.state.DaldaLixManager
import fragment.state.LazyFragmentState

class CreditsDashboardFragment : CreditsDashboardBaseFragment() {

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    /**
     * Lazy so that viewModelFactory is read only on first access, after injection. Reading
     * viewModel before injection throws UninitializedPropertyAccessException.
     */
    private val viewModelLazy: Lazy<CreditDashboardViewModel> = lazy {
        ViewModelProvider(
            this,
            viewModelFactory
        ).get(CreditDashboardViewModel::class.java)
    }

    private val viewModel: CreditDashboardViewModel by viewModelLazy

    @Inject
    lateinit var daldaLixManager: DaldaLixManager

    @Inject
    lateinit var customerSupportLauncher: IntercomNavigator

    /**
     * attachToParent is false because the fragment host attaches the returned root itself.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = FragmentCreditsDashboardBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        viewLifecycleOwner.lifecycle.removeObserver(daldaLixManager)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Paired with the call in onDestroyView on the same view lifecycle, so each view gets
        // exactly one registration.
        viewLifecycleOwner.lifecycle.addObserver(daldaLixManager)
        // Binding of this fragment's view; nothing to set up without it
        val binding = m2_2.l(this) as FragmentCreditsDashboardBinding?
            ?: return
        // Data-binding LiveData then follows the view's lifecycle rather than the fragment's,
        // which outlives the view.
        binding.lifecycleOwner = viewLifecycleOwner

        val screenClickDispatcher = ScreenClickDispatcher(this, 2)
        binding.toolbar.setNavigationOnClickListener(screenClickDispatcher)

        val adapter =
            CreditDashboardAdapter(
                viewLifecycleOwner,
                viewModelFactory,
                Observer { dialogValues ->
                    MaterialDialog.Builder(this.requireContext()).apply {
                        bindDialogValues(dialogValues)
                    }.show()
                },
                daldaLixManager.stateRequestObserver,
                Observer { (creditId, monto, isLast) ->
                    val payload = PayCreditInstallmentPayload(
                        installmentDueAmount = monto, creditId = creditId, isLast = isLast
                    )
                    viewModel.installmentPaymentRequests.m(payload)
                }, Observer { (month, overdueInfo) ->
                    daldaLixManager.stateObserver.onChanged(
                        LazyFragmentState(false, createFragment = InstallmentDetailsFragmentFactory(month, overdueInfo))
                    )
                }, Observer { eSignURL ->
                    WebViewLauncherFactory.create(eSignURL).launch(requireContext())
                })

        binding.recyclerView.adapter = adapter

        viewModel.items.observe(viewLifecycleOwner) { list ->
            adapter.items = list
            // The whole list is replaced on each emission, so every row is rebound with no
            // diffing.
            adapter.notifyDataSetChanged()
        }

        viewModel.errorEvents.observe(viewLifecycleOwner, daldaLixManager.stateRequestObserver)

        viewModel.installmentPaymentRequests.observe(viewLifecycleOwner) { payload ->
            val (amount) = payload
            val subtitle = getString(R.string.credit_payment_subtitle)
            // The lambda's own payload parameter shadows the outer payload inside this block.
            authorizePayment(amount, payload, subtitle) { paymentMethod, creditId, payload ->
                viewModel.authorizeInstallmentPayment(paymentMethod, creditId, payload)
                true
            }
        }

        // Each completionEvents emission opens the support messenger. It does not reload credits.
        viewModel.completionEvents.observe(viewLifecycleOwner) {
            customerSupportLauncher.openMessengerFromFragment(this)
        }

        // Runs after every observer is attached, and again each time the view is recreated, such
        // as on return from the back stack.
        viewModel.loadDashboard()
    }
}
