package app.hilt.fragment

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.compose.ui.platform.m2_2
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import app.databinding.PlanBenefitsBinding
import app.resource.Resource
import app.resource.Status2
import app.resource.flow.mapResource
import app.resource.flow.observeOnMain
import app.resources.ResourceProvider
import app.subscription.plans2.PlanChange
import app.subscription.plans2.PlanSubscription
import com.afollestad.materialdialogs.MaterialDialog
import com.galnobex.GalnoBex
import com.galnobex.R
import com.galnobex.core.daldalix.DaldaLixDialogFragment
import com.galnobex.core.daldalix.LoadingErrorSuccessDisplayer
import com.galnobex.ui.payment.top_up.ChooseTopUpMethodActivity
import com.galnobex.ui.payment.top_up.TopUpActivity
import freemium.plans.ui.FreemiumPlansAdapter
import subscription.plans.ui.PlanViewMode
import ui.dialog.material.DialogValuesBinder

/**
 * One page of the plans pager: the plan's benefits (fragment_plan_preview). The pager hands it
 * the plan id and view mode under "argument-plan-id" and "argument-view-mode".
 */
class PlanPreviewFragment : InjectableFragment() {

    lateinit var viewModelFactory: ViewModelProvider.Factory

    lateinit var resourceManager: ResourceProvider

    private val dialogHost by lazy { LoadingErrorSuccessDisplayer(requireContext(), childFragmentManager) }

    override fun getLayoutResId(): Int = R.layout.fragment_plan_preview

    override fun getLoadTag(app: GalnoBex): String = "plan-preview-" + arguments?.getSerializable("argument-plan-id")

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = DataBindingUtil.bind<PlanBenefitsBinding>(view) ?: return
        val viewModel = ViewModelProvider(this, viewModelFactory)[PlanViewModel::class.java]
        binding.lifecycleOwner = viewLifecycleOwner
        binding.setViewModel(viewModel)
        val planId = requireArguments().getSerializable("argument-plan-id")
        val viewMode = requireArguments().getSerializable("argument-view-mode") as PlanViewMode

        // The header's change-plan button: an upgrade goes through the purchase (its fee taken from
        // the wallet), any other change is made at once.
        val adapter = FreemiumPlansAdapter(resourceManager, viewMode, Observer<PlanSubscription> { plan ->
            val current = viewModel.selectedPlan?.plan ?: return@Observer
            if (m2_2.A(plan.plan, current)) viewModel.planState.startPurchase(plan.plan) else PlanLoadAction(viewModel, plan)()
        }, viewLifecycleOwner)
        binding.list.adapter = adapter
        viewModel.planUiStateData.observe(viewLifecycleOwner, adapter.packageObserver)
        viewModel.resourceEvent.observe(viewLifecycleOwner) {
            val builder = MaterialDialog.Builder(requireContext())
            DialogValuesBinder.bind(builder, it)
            builder.show()
        }

        // The plan taken (the upgrade's purchase or any other change): its success state, whose button closes the plans (as BankTransferPromptActivity does).
        val planTaken = Observer<Unit> {
            dialogHost.configureStateExtended { state ->
                state.primaryMessage = getString(R.string.plan_change_success, viewModel.titleData.value)
                state.primaryListener = DaldaLixDialogFragment.PrimaryButtonListener { requireActivity().finish() }
                state.closeOnPrimaryClick = true
            }
        }
        viewModel.billingEvents.observe(viewLifecycleOwner, planTaken)
        viewModel.purchaseSignal.observe(viewLifecycleOwner, planTaken)
        // A change under way shows the loading state; a failed one the error state.
        viewModel.refreshSignal.observe(viewLifecycleOwner) { dialogHost.showMessage(R.string.payment_loading_message) }
        viewModel.downloadSignal.observe(viewLifecycleOwner) { dialogHost.configureState {} }

        // The fee above the balance: the top-up methods are offered (code 2, as TopUpMethodLauncher does).
        viewModel.planDetailsEvents.observe(viewLifecycleOwner) {
            dialogHost.hideLoading()
            startActivityForResult(Intent(requireContext(), ChooseTopUpMethodActivity::class.java).putExtra("fromTopupNoFees", true), 2)
        }

        // This page's plan beside the user's current one (no promotional plan).
        @Suppress("UNCHECKED_CAST")
        val plans = dj0.g_2.j(viewModel.planFlow.load(false).mapResource { all -> all.first { it.plan.id == planId } },
            viewModel.planInteractor.load(false), PlanResourceZipper<Any, Any, Any>())
            .filter { IsIncompleteCheck()(it) }
            .mapResource(PairRebuilder()) as dj0.g_2<Resource<Pair<PlanSubscription, PlanChange>>>
        viewModel.disposeInOnCleared(dj0.g_2.j(plans, dj0.g_2.v(Resource<PlanSubscription?>(Status2.SUCCESS, null, null)), PlanTripleCombiner<Any, Any, Any>())
            .observeOnMain(PlanStateUpdater(viewModel))
            .subscribe())
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode != Activity.RESULT_OK) return
        // As BankTransferPromptActivity: the chosen method opens the top-up (code 4), after which
        // the plan waiting on the balance is taken.
        if (requestCode == 2) {
            TopUpActivity.launchFromFragment(this, 4,
                openBankTransfer = data?.getBooleanExtra("open_load_via_bank_account_extra", false) ?: false,
                openBrivaTecTopUp = data?.getBooleanExtra("open_load_via_brivatec_extra", false) ?: false,
                fromTopUpNoFees = true)
        } else if (requestCode == 4) {
            val viewModel = ViewModelProvider(this, viewModelFactory)[PlanViewModel::class.java]
            viewModel.planState.selectedPlan?.let { viewModel.disposeInOnCleared(viewModel.planState.confirmPlanChange(it).subscribe()) }
        }
    }
}
