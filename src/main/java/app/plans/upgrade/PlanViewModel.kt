/*
 * Shared view model for the plan screen. It re-exposes the planRepository's streams under
 * screen-level names and holds the selected plan's fee, title and packages. PlanSelectionHandler
 * posts those three values, and the activity, the adapter and SuccessStateConfigurer read them.
 * Subclasses supply the title texts and the plan source. Delegating ResourceProvider to
 * resourceManager lets callers look up strings directly on the view model.
 */
package app.plans.upgrade

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.resources.ResourceProvider
import app.screen.BaseViewModel
import com.galnobex.freemium.plans.domain.SubscriptionPlan
import com.galnobex.freemium.plans.domain.SubscriptionPlanPackage
import reactive.Observable2
import subscription.SubscriptionPlansUseCase
import subscription.plans.SubscriptionPlanViewModel

abstract class PlanViewModel(
    val resourceManager: ResourceProvider,
    val navigator: SubscriptionPlansUseCase,
    val planRepository: SubscriptionPlanViewModel
) : BaseViewModel(),
    ResourceProvider by resourceManager {

  abstract val title: LiveData<String>
  abstract val subtitle: LiveData<String>

  val loadingState = planRepository.refreshState

  val errorState = planRepository.successState

  val planCodeState = planRepository.confirmState

  val packagesState = planRepository.errorState

  val titleState = planRepository.dialogState

  internal val mutableFeeText = MutableLiveData<String>()
  val feeText: LiveData<String> = mutableFeeText

  /**
   * This is separate from planRepository.selectedPlan, which is the plan onActivityResult
   * confirms.
   */
  var selectedPlan: SubscriptionPlan? = null

  internal val mutablePlanCode = MutableLiveData<String>()
  val planCode: LiveData<String> = mutablePlanCode

  internal val mutablePackages = MutableLiveData<Pair<List<SubscriptionPlanPackage>, String>>()
  val packages: LiveData<Pair<List<SubscriptionPlanPackage>, String>> = mutablePackages

  val buttonState = planRepository.finishState

  abstract fun getPlanObservable(): Observable2<SubscriptionPlan>
}
