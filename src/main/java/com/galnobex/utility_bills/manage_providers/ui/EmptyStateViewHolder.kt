/*
 * Binds the empty-state row to its own EmptyStateHolder and routes query events to a callback.
 */
package com.galnobex.utility_bills.manage_providers.ui

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import app.databinding.ProviderBinding
import app.billing.BindingViewHolder

class EmptyStateViewHolder(
    binding: ProviderBinding,
    lifecycleOwner: LifecycleOwner,
    onAddClick: (String) -> Unit
) : BindingViewHolder<ProviderBinding>(binding) {
    val emptyState = EmptyStateHolder()

    init {
        binding.lifecycleOwner = lifecycleOwner
        binding.viewModel = emptyState
        // Each string emitted on the query events stream is passed straight to onAddClick while
        // the owner's lifecycle is active.
        emptyState.queryEventsState.observe(lifecycleOwner, Observer(onAddClick))
    }
}
