/*
 * Fills the generic plan screen with the free top-ups copy and its own plan source. The title and
 * subtitle are read once when the view model is built. The plan stream comes from the holder's
 * repository and is narrowed to one plan in two mapping steps.
 */
package app.topups

import androidx.lifecycle.MutableLiveData
import app.plans.upgrade.PlanViewModel
import app.resource.flow.mapResource
import app.resources.ResourceProvider
import app.subscription3.PlanRepositoryHolder
import com.galnobex.R
import com.galnobex.freemium.plans.domain.SubscriptionPlan
import plans.FirstSubscriptionPlanSelector
import plans.PlanItemValueSelector
import subscription.SubscriptionPlansUseCase
import subscription.plans.SubscriptionPlanViewModel

/**
 * The free top-ups prompt: the generic plan screen with its own copy; plans come from the holder's
 * repository: the first of the top-up plans (PlanItemValueSelector, then FirstSubscriptionPlanSelector).
 */
class IxroVioPromptViewModel(
    resourceManager: ResourceProvider,
    subscriptionPlansUseCase: SubscriptionPlansUseCase,
    subscriptionPlanViewModel: SubscriptionPlanViewModel,
    private val topUpsSource: PlanRepositoryHolder
) : PlanViewModel(
    resourceManager,
    subscriptionPlansUseCase,
    subscriptionPlanViewModel
) {
    override val title = MutableLiveData(getString(R.string.free_top_ups_prompt_title))
    override val subtitle = MutableLiveData(getString(R.string.free_top_ups_prompt_subtitle))

    /**
     * Each resource is first mapped by PlanItemValueSelector; the cast then requires that result
     * to be a list of plans before the first one is picked.
     */
    override fun getPlanObservable(): reactive.Observable2<com.galnobex.freemium.plans.domain.SubscriptionPlan> =
        topUpsSource.subscriptionPlansRepository.getMigrationStateFlow()
            .mapResource(PlanItemValueSelector)
            .mapResource { FirstSubscriptionPlanSelector(it as List<SubscriptionPlan>) }
}
