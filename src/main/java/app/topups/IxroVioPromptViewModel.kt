package app.topups

import androidx.lifecycle.MutableLiveData
import app.plans.upgrade.PlanViewModel
import app.resource.flow.mapResource
import app.resources.ResourceProvider
import app.subscription3.PlanRepositoryHolder
import app.subscription3.PlanSelector
import com.galnobex.R
import subscription.SubscriptionPlansUseCase
import subscription.plans.SubscriptionPlanViewModel

/**
 * The free top-ups prompt: the generic plan screen with its own copy; plans come from the holder's
 * repository, narrowed by PlanSelector (as for the free bank transfers prompt).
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

    override fun getPlanObservable(): reactive.Observable2<com.galnobex.freemium.plans.domain.SubscriptionPlan> =
        topUpsSource.subscriptionPlansRepository.getMigrationStateFlow()
            .mapResource(PlanSelector)
}
