/*
 * Header row of the plans list, owning one ChangePlanViewModel that the adapter refills on every
 * bind. Plan subscriptions emitted by that view model reach the observer passed in, tied to the
 * given lifecycle owner.
 */
package freemium.plans.ui

import android.text.method.LinkMovementMethod
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import app.databinding.DialogActionsBinding
import app.resources.ResourceProvider
import app.subscription.plans2.PlanSubscription

/**
 * View holder for the header of the RecyclerView.
 */
internal class FreemiumHeaderViewHolder(
    binding: DialogActionsBinding,
    resourceManager: ResourceProvider,
    changePlanObserver: Observer<PlanSubscription>,
    lifeCycleOwner: LifecycleOwner
) : PlanViewHolder<DialogActionsBinding>(binding) {
    val changePlanViewModel = ChangePlanViewModel(resourceManager)

    init {
        binding.setViewModel(changePlanViewModel)
        binding.mIncludedButtons.valueText.movementMethod = LinkMovementMethod.getInstance()

        // Subscribing in init registers one observer per created holder, not one per bind.
        changePlanViewModel.changePlanData.observe(lifeCycleOwner, changePlanObserver)
    }
}
