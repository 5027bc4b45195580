/*
 * Hosts the plan pager and wires its parts in onCreate. It injects dependencies, inflates the
 * layout and reads the view mode from the intent. It then connects the adapter, the page-change
 * listener and the plan-list observer. Finally it loads subscriptions to find the initial plan
 * index and hands that to the view model. Launcher builds the intent under the same extra key that
 * onCreate reads, and the load's subscription is disposed through the view model.
 */
package com.galnobex.freemium.plans.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import app.databinding.ToolbarViewPagerBinding
import app.resource.flow.mapResource
import app.resource.flow.observeOnMain
import app.ui.click.IndexedClickListenerAlt
import com.galnobex.R
import dagger.hilt.android.internal.managers.ActivityComponentManager
import dagger.hilt.internal.GeneratedComponentManager
import javax.inject.Inject
import subscription.plans.ui.InitialPlanIndexFinder
import subscription.plans.ui.PlanListUpdater
import subscription.plans.ui.PlanPagerAdapter
import subscription.plans.ui.PlanPagerViewModel
import subscription.plans.ui.PlanViewMode
import subscription.plans.ui.PlansBaseActivity

class PlansActivity : PlansBaseActivity(), GeneratedComponentManager<Any> {

    private val tag = "PlansActivity"

    // The plan pages (Hilt fragments) take their graph from this activity's.
    private val componentManager by lazy { ActivityComponentManager(this) }

    /**
     * The component manager is created lazily, on the first call here.
     */
    override fun generatedComponent(): Any = componentManager.generatedComponent()

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    override fun getTag(): String = tag

    /**
     * Assigned in onCreate before the plans observer is registered, because PlanListObserver reads
     * it on every update.
     */
    lateinit var binding: ToolbarViewPagerBinding

    object Launcher {

        fun createIntent(context: Context, viewMode: PlanViewMode): Intent {
            return Intent(context, PlansActivity::class.java)
                .apply {
                    // This key must match the one read in onCreate, or the activity falls back to
                    // CHANGE_PLAN.
                    putExtra("arg-view-mode", viewMode)
                }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection comes before super.onCreate, so viewModelFactory is set before any later line
        // uses it.
        app.di2.ActivityComponentImpl.inject(this)
        super.onCreate(savedInstanceState)

        binding = DataBindingUtil.setContentView(this, R.layout.activity_plans)

        binding.run {
            // Lets LiveData-bound expressions in the layout follow this activity's lifecycle.
            lifecycleOwner = this@PlansActivity

            toolbar.setNavigationOnClickListener(
                IndexedClickListenerAlt(this@PlansActivity, 2)
            )
        }

        // A missing extra, or one of another type, yields CHANGE_PLAN.
        val viewMode = (intent?.getSerializableExtra("arg-view-mode") as? PlanViewMode)
            ?: PlanViewMode.CHANGE_PLAN

        val adapter = PlanPagerAdapter(supportFragmentManager, viewMode)

        val viewModel = ViewModelProvider(this, viewModelFactory)
            .get(PlanPagerViewModel::class.java)

        binding.viewPager.run {
            // Keeps two pages on each side of the current one attached.
            setOffscreenPageLimit(2)
            setAdapter(adapter)
            addOnPageChangeListener(PlanPageChangeListener(viewModel, adapter))
        }

        viewModel.plans.observe(this, PlanListObserver(adapter, this, viewModel))

        // Uses cached data when available (forceRequest = false). The result is mapped to an
        // initial index by InitialPlanIndexFinder and delivered on the main thread to
        // PlanListUpdater.
        val planIndexObservable = viewModel.subscriptionRepository
            .get(forceRequest = false)
            .mapResource(InitialPlanIndexFinder(viewMode))
            .observeOnMain(
                PlanListUpdater(viewModel)
            )
            .subscribe()

        // Disposal is handed to the view model, so it happens in onCleared rather than in an
        // activity callback.
        viewModel.disposeInOnCleared(planIndexObservable)
    }

}
