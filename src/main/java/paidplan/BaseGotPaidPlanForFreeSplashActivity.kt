package paidplan

import app.ui2.ScreenViewModel
import com.galnobex.freemium.paid_plan_for_Free.ui.GotPaidPlanForFreeSplashActivity
import dagger.hilt.android.internal.managers.ActivityComponentManager
import dagger.hilt.internal.GeneratedComponentManager
import generic.GenericActivity

/**
 * Hilt base of the "got a paid plan for free" splash: its activity graph injects it as soon as it
 * has a context; the screen itself is the generic info screen.
 */
abstract class BaseGotPaidPlanForFreeSplashActivity : GenericActivity(), GeneratedComponentManager<Any> {
    private val componentManager by lazy { ActivityComponentManager(this) }

    override fun generatedComponent(): Any = componentManager.generatedComponent()

    init {
        addOnContextAvailableListener {
            (generatedComponent() as GotPaidPlanForFreeSplashInjector)
                .injectGotPaidPlanForFreeSplashActivity(this as GotPaidPlanForFreeSplashActivity)
        }
    }

    /** The view model made by createViewModel in onCreate. */
    fun screenViewModel(): ScreenViewModel = viewModel
}
