/*
 * Binds one subscription row to a fresh SubscriptionItemState and forwards its row-click and
 * pay-click event streams to the supplied callbacks, scoped to the given lifecycle owner.
 */
package com.galnobex.utility_bills.manage_providers.ui

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import app.databinding.ManageProvidersBinding
import app.billing.BindingViewHolder

class SubscriptionViewHolder(
    binding: ManageProvidersBinding,
    onUtilitySubscriptionClicked: (VelreNixListItem.SubscriptionItem) -> Unit,
    onPaySubscriptionClicked: (String) -> Unit,
    lifecycleOwner: LifecycleOwner
) : BindingViewHolder<ManageProvidersBinding>(binding) {

    /**
     * Created once per holder and reused across rebinds; the adapter overwrites its fields on each
     * bind.
     */
    val state: SubscriptionItemState = SubscriptionItemState()

    init {
        binding.lifecycleOwner = lifecycleOwner
        binding.setProvider(state)

        state.subscriptionClicksState.observe(
            lifecycleOwner,
            Observer(onUtilitySubscriptionClicked)
        )

        state.payClicksState.observe(
            lifecycleOwner,
            Observer(onPaySubscriptionClicked)
        )
    }
}
