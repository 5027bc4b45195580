/*
 * Binds the add-provider row to a fresh AddProviderState and forwards each click event from it to
 * the supplied callback.
 */
package com.galnobex.utility_bills.manage_providers.ui

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import app.databinding.ProvidersBinding
import app.billing.BindingViewHolder

class AddProviderViewHolder(
    binding: ProvidersBinding,
    lifecycleOwner: LifecycleOwner,
    private val onAddProviderClicked: () -> Unit
) : BindingViewHolder<ProvidersBinding>(binding) {
    val providerEvents = AddProviderState()

    init {
        binding.lifecycleOwner = lifecycleOwner
        binding.setViewModel(providerEvents)
        // The event value is ignored, and delivery follows the given owner's lifecycle, ending
        // once it is destroyed.
        providerEvents.addProviderClickEvents.observe(
            lifecycleOwner,
            Observer { onAddProviderClicked.invoke() }
        )
    }

}
