/*
 * Specializes PlanViewModel for the free bank transfers prompt. Title and subtitle are fixed
 * strings resolved once when the view model is built, while the plan stream comes from the
 * injected holder's repository rather than from this class.
 */
package banktransfer2

import androidx.lifecycle.MutableLiveData
import app.plans.upgrade.PlanViewModel
import app.resources.ResourceProvider
import subscription.SubscriptionPlansUseCase
import subscription.plans.SubscriptionPlanViewModel
import app.subscription3.PlanRepositoryHolder
import app.subscription3.PlanSelector
import app.resource.flow.mapResource
import com.galnobex.R
import javax.inject.Inject
import oj0.h0_2

class BankTransferPromptViewModel @Inject constructor(
    resourceManager: ResourceProvider,
    subscriptionPlansUseCase: SubscriptionPlansUseCase,
    subscriptionPlanViewModel: SubscriptionPlanViewModel,
    private val bankTransferSource: PlanRepositoryHolder
) : PlanViewModel(
    resourceManager,
    subscriptionPlansUseCase,
    subscriptionPlanViewModel
) {

    /**
     * Both LiveData start with the resolved string, and nothing in this class posts a new value.
     */
    override val title = MutableLiveData(
        getString(R.string.free_bank_transfers_prompt_title)
    )
    override val subtitle = MutableLiveData(
        getString(R.string.free_bank_transfers_prompt_subtitle)
    )

    override fun getPlanObservable(): reactive.Observable2<com.galnobex.freemium.plans.domain.SubscriptionPlan> {
        // Plans are derived from the repository's migration state flow, passed through
        // PlanSelector by mapResource.
        return bankTransferSource.subscriptionPlansRepository.getMigrationStateFlow()
            .mapResource(PlanSelector)
    }
}
