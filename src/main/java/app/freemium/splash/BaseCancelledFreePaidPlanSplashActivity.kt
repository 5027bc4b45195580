package app.freemium.splash

import app.ui2.ScreenViewModel
import com.galnobex.freemium.cancelled_free_paid_plan_splash.ui.CancelledFreePaidPlanSplashActivity
import dagger.hilt.android.internal.managers.ActivityComponentManager
import dagger.hilt.internal.GeneratedComponentManager
import generic.GenericActivity

/**
 * Hilt base of the "free paid plan cancelled" splash: injected by its activity graph as soon as it
 * has a context. The primary event leads to the upgrade screen instead of finishing.
 */
abstract class BaseCancelledFreePaidPlanSplashActivity : GenericActivity(), GeneratedComponentManager<Any> {
    private val componentManager by lazy { ActivityComponentManager(this) }

    override fun generatedComponent(): Any = componentManager.generatedComponent()

    init {
        addOnContextAvailableListener {
            (generatedComponent() as CancelledFreePaidPlanSplashInjector)
                .injectCancelledFreePaidPlanSplashActivity(this as CancelledFreePaidPlanSplashActivity)
        }
    }

    /** The view model made by createViewModel in onCreate. */
    fun screenViewModel(): ScreenViewModel = viewModel

    abstract fun navigateToUpgrade()

    override fun closeScreen() {
        navigateToUpgrade()
    }
}
