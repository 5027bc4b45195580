/*
 * Holds the plan list and the selected index for the plan pager, and delegates ResourceProvider to
 * resourceManager so that PlanListUpdater can resolve names through the view model. plans and
 * selectedIndex are the same objects as plansState and selectedIndexMutable.
 */
package subscription.plans.ui

import androidx.lifecycle.n0_2
import app.screen.BaseViewModel
import app.subscription2.SubscriptionRepository
import app.livedata2.SingleEventMutableLiveData
import app.resources.ResourceProvider

class PlanPagerViewModel(
    val resourceManager: ResourceProvider,
    val subscriptionRepository: SubscriptionRepository
) : BaseViewModel(), ResourceProvider by resourceManager {

    val plansState = SingleEventMutableLiveData<List<PlanPagerItem>>()
    val plans: SingleEventMutableLiveData<List<PlanPagerItem>> = plansState

    internal val selectedIndexMutable = n0_2<Int>()
    val selectedIndex: n0_2<Int> = selectedIndexMutable
}
