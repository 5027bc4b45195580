package app.hilt.fragment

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
            if (m2_2.B(plan.plan, current)) viewModel.planState.startPurchase(plan.plan) else PlanLoadAction(viewModel, plan)()
        }, viewLifecycleOwner)
        binding.list.adapter = adapter
        viewModel.planUiStateData.observe(viewLifecycleOwner, adapter.packageObserver)
        viewModel.resourceEvent.observe(viewLifecycleOwner) {
            val builder = MaterialDialog.Builder(requireContext())
            DialogValuesBinder.bind(builder, it)
            builder.show()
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
}
