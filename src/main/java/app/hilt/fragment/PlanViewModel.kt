/*
 * Holds state for plan preview. PlanStateUpdater writes the selected plan, title and preview data
 * here, and the load and retry actions read its repository holder and signals. Events from
 * planState are forwarded into its own single-event signals by observers added in init and removed
 * in onCleared. ResourceProvider members are forwarded to resourceManager by delegation.
 */
package app.hilt.fragment

import androidx.lifecycle.n0_2
import androidx.lifecycle.Observer as o0_2
import app.freeplan.FreePlanPromptDeps
import app.livedata.setUnitValue
import app.livedata2.SingleEventMutableLiveData
import app.resources.ResourceProvider
import app.screen.BaseViewModel
import app.subscription.plans.PlansHolder
import app.subscription.plans2.PlanChange
import app.subscription2.PlansRepositoryHolder
import app.subscription2.SubscriptionInfoLoader
import app.subscription2.SubscriptionPlansLoader
import dialogs.DialogValues
import freemium.plans.ui.PlanPreviewData
import kotlin.jvm.internal.FunctionAdapter
import subscription.plans.SubscriptionPlanViewModel

internal class PlanViewModel(
    val planInteractor: SubscriptionInfoLoader,
    val plansConfig: PlansHolder,
    val planFlow: SubscriptionPlansLoader,
    val planRepository: PlansRepositoryHolder,
    val navigator: FreePlanPromptDeps,
    val planState: SubscriptionPlanViewModel,
    resourceManager: ResourceProvider
) : BaseViewModel(), ResourceProvider by resourceManager {

    /**
     * Null until PlanStateUpdater first runs; then holds the PlanChange from the latest triple.
     */
    var selectedPlan: PlanChange? = null

    val planUiStateSource = n0_2<PlanPreviewData>()
    /**
     * This and each later View or Data property holds the same object as its source, not a
     * separate read-only copy.
     */
    val planUiStateData = planUiStateSource

    val refreshSignal = SingleEventMutableLiveData<Unit>()
    val refreshSignalView = refreshSignal

    val retrySignal = SingleEventMutableLiveData<Unit>()
    val retrySignalView = retrySignal

    val downloadSignal = SingleEventMutableLiveData<Unit>()
    val downloadSignalView = downloadSignal

    /**
     * Read from planState once, when this model is built.
     */
    val billingEvents = planState.refreshState

    val purchaseSignal = SingleEventMutableLiveData<Unit>()
    val purchaseSignalView = purchaseSignal

    val downgradeSignal = SingleEventMutableLiveData<Unit>()
    val downgradeSignalView = downgradeSignal

    val resourceEvent = SingleEventMutableLiveData<DialogValues>()
    val resourceEventView = resourceEvent

    val titleSource = n0_2<String>()
    val titleData = titleSource

    /**
     * Unlike the other signals, it has no separate view property.
     */
    val cancelSignal = SingleEventMutableLiveData<Any>()

    val planDetailsEvents = planState.finishState

    /**
     * The cast throws if dialogState delivers anything other than DialogValues.
     */
    private val dialogObserver = ChangeObserver {
        resourceEvent.setValue(it as DialogValues)
    }

    /**
     * Each of these three observers turns one planState event into a Unit on a signal: success
     * goes to refresh, confirm to retry and error to download.
     */
    private val successObserver = ChangeObserver {
        refreshSignal.setUnitValue()
    }

    private val confirmObserver = ChangeObserver {
        retrySignal.setUnitValue()
    }

    private val errorObserver = ChangeObserver {
        downloadSignal.setUnitValue()
    }

    /**
     * Nothing here ties these registrations to a lifecycle; onCleared removes each one with the
     * same observer instance.
     */
    init {
        planState.dialogState.observeForever(dialogObserver)

        planState.successState.observeForever(successObserver)

        planState.confirmState.observeForever(confirmObserver)

        planState.errorState.observeForever(errorObserver)
    }

    override fun onCleared() {
        planState.dialogState.removeObserver(dialogObserver)
        planState.successState.removeObserver(successObserver)
        planState.confirmState.removeObserver(confirmObserver)
        planState.errorState.removeObserver(errorObserver)
        super.onCleared()
    }

    // Equal to any observer that adapts the same function.
    private class ChangeObserver(
        private val function: (Any) -> Unit
    ) : o0_2<Any>, FunctionAdapter {
        override fun onChanged(value: Any) {
            function(value)
        }

        override fun getFunctionDelegate(): Function<*> = function

        override fun equals(other: Any?): Boolean =
            other is o0_2<*> && other is FunctionAdapter && function == other.functionDelegate

        /**
         * Hashes the wrapped function so observers that are equal share a hash code.
         */
        override fun hashCode(): Int = function.hashCode()
    }
}
