package paidplan

import app.ui2.ScreenViewModel
import com.galnobex.freemium.paid_plan_for_Free.ui.EligibleForFreePaidPlanSplashActivity
import dagger.hilt.android.internal.managers.ActivityComponentManager
import dagger.hilt.internal.GeneratedComponentManager
import generic.GenericActivity

/**
 * Hilt base of the "eligible for a paid plan for free" splash: injected by its activity graph as
 * soon as it has a context. The primary event ends the flow through onFlowCompleted instead of
 * finishing.
 */
abstract class BaseEligibleForFreePaidPlanSplashActivity : GenericActivity(), GeneratedComponentManager<Any> {
    private val componentManager by lazy { ActivityComponentManager(this) }

    override fun generatedComponent(): Any = componentManager.generatedComponent()

    init {
        addOnContextAvailableListener {
            (generatedComponent() as EligibleForFreePaidPlanSplashInjector)
                .injectEligibleForFreePaidPlanSplashActivity(this as EligibleForFreePaidPlanSplashActivity)
        }
    }

    /** The view model made by createViewModel in onCreate. */
    fun screenViewModel(): ScreenViewModel = viewModel

    abstract fun onFlowCompleted()

    override fun closeScreen() {
        onFlowCompleted()
    }
}
