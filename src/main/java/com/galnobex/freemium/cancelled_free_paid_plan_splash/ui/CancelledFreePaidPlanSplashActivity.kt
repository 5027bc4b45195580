/*
 * Screen activity that gets its FreePaidSplashViewModel from an injected factory and, on creation,
 * loads plans, maps them with FirstEligiblePlanLambda, and passes the result on the main thread to
 * ShowNotEligibleMessageLambda. navigateToUpgrade opens PlansActivity in upgrade mode and closes
 * this screen, and the back button does nothing.
 */
package com.galnobex.freemium.cancelled_free_paid_plan_splash.ui

import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelProvider
import app.freemium.splash.BaseCancelledFreePaidPlanSplashActivity
import app.freemium.splash.FirstEligiblePlanLambda
import app.freemium.splash.FreePaidSplashViewModel
import app.freemium.splash.ShowNotEligibleMessageLambda
import app.resource.flow.mapResource
import app.resource.flow.observeOnMain
import app.ui2.ScreenViewModel
import com.galnobex.freemium.plans.ui.PlansActivity
import javax.inject.Inject
import subscription.plans.ui.PlanViewMode

class CancelledFreePaidPlanSplashActivity : BaseCancelledFreePaidPlanSplashActivity() {

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory
    /**
     * viewModelFactory is lateinit, so injection must finish before the base class calls this, or
     * the access throws.
     */
    override fun createViewModel(lifecycleOwner: LifecycleOwner): ScreenViewModel =
        ViewModelProvider(this, viewModelFactory).get(FreePaidSplashViewModel::class.java)

    override fun navigateToUpgrade() {
        val intent = Intent(this, PlansActivity::class.java)
        intent.putExtra("arg-view-mode", PlanViewMode.UPGRADE)
        startActivity(intent)
        // Finishing removes this splash from the back stack, so going back from the plans screen
        // does not return here.
        finish()
    }

    public override fun onBackPressed() {
        // Do nothing.
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val viewModel = screenViewModel() as FreePaidSplashViewModel
        // The subscription is tied to the view model through disposeInOnCleared rather than to the
        // activity.
        viewModel.disposeInOnCleared(
            viewModel.plansRepository.getPlans(false)
                .mapResource(FirstEligiblePlanLambda)
                .observeOnMain(ShowNotEligibleMessageLambda(viewModel))
                .subscribe()
        )
    }

}
