package topups

import app.di2.ActivityComponentImpl
import app.plans.upgrade.BankTransferPromptActivity
import app.plans.upgrade.PlanViewModel
import com.galnobex.freemium.upgrade_to_paid_prompt.free_top_ups_prompt.ui.IxroVioPromptActivity
import dagger.hilt.android.internal.managers.ActivityComponentManager
import dagger.hilt.internal.GeneratedComponentManager

/**
 * Hilt base of the free top-ups prompt: the plan prompt screen, filled from its activity graph once
 * its context is available. The screen is named by [tag].
 */
abstract class TopUpsPromptActivityBase : BankTransferPromptActivity<PlanViewModel>(), GeneratedComponentManager<Any> {
    abstract val tag: String

    override val screenName: String? get() = tag

    private val componentManager by lazy { ActivityComponentManager(this) }

    override fun generatedComponent(): Any = componentManager.generatedComponent()

    init {
        // The activity must be an IxroVioPromptActivity, the only prompt on this base.
        addOnContextAvailableListener {
            (generatedComponent() as ActivityComponentImpl).injectIxroVioPromptActivity(this as IxroVioPromptActivity)
        }
    }
}
