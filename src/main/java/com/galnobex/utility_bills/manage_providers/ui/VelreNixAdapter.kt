/*
 * RecyclerView adapter for the manage-providers list: it maps each list item to one of three row
 * kinds, creates a data-bound view holder for each kind and pushes the item's values into that
 * holder's state on bind. Callbacks passed in go to holders at creation, and the holders turn
 * their click events into those calls. Subscription and loading items share one holder type, so a
 * recycled row switches between them by flipping its loading flag.
 */
package com.galnobex.utility_bills.manage_providers.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import currency.MoneyFormatter
import app.databinding.ManageProvidersBinding
import app.databinding.ProviderBinding
import app.databinding.ProvidersBinding
import app.billing.AdapterDataObserver
import app.billing.BindingViewHolder
import java.math.BigDecimal

class VelreNixAdapter(
    private val lifecycleOwner: LifecycleOwner,
    private val onAddProviderClick: () -> Unit,
    private val onAddClick: (String) -> Unit,
    private val onPaySubscriptionClicked: (String) -> Unit,
    private val onSubscriptionClicked: (VelreNixListItem.SubscriptionItem) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    companion object {
        private const val LOADING_OR_SUBSCRIPTION_ITEM = 1
        private const val ADD_PROVIDER_ITEM = 2
        /**
         * Error items use this type too and reuse the empty-state layout.
         */
        private const val EMPTY_STATE_ITEM = 3
    }

    init {
        // Ids come from getItemId below, so equal items keep the same id across list updates.
        setHasStableIds(true)
    }

    var items: List<VelreNixListItem> = emptyList()
    val differ = AdapterDataObserver(this)

    override fun getItemCount(): Int = items.size

    /**
     * Uses the item's hashCode: the singleton items keep their identity hash, while EmptyStateItem
     * and SubscriptionItem hash by content, so an unchanged item gets the same id after the list
     * is replaced.
     */
    override fun getItemId(position: Int) = items[position].hashCode().toLong()

    override fun getItemViewType(position: Int) = when (items[position]) {
        is VelreNixListItem.AddProviderItem -> ADD_PROVIDER_ITEM
        is VelreNixListItem.SubscriptionItem,
        is VelreNixListItem.LoadingItem -> LOADING_OR_SUBSCRIPTION_ITEM
        is VelreNixListItem.EmptyStateItem, is VelreNixListItem.ErrorItem -> EMPTY_STATE_ITEM
    }

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, pos: Int) {
        val binding = viewHolder as BindingViewHolder<*>

        // Dispatch is on the holder class, not the item; each bind method then checks the item
        // type itself.
        when (binding) {
            is SubscriptionViewHolder -> bindSubscription(binding, items[pos])
            is AddProviderViewHolder -> bindAddProvider(binding, items[pos])
            is EmptyStateViewHolder -> bindEmptyState(binding, items[pos])
        }
    }

    private fun bindEmptyState(binding: EmptyStateViewHolder, item: VelreNixListItem) {
        // An ErrorItem also lands in this holder but fails this check, so the row keeps whatever
        // it showed before.
        if (item is VelreNixListItem.EmptyStateItem) {
            with(binding.emptyState) {
                emptyState = item
                labelLiveData.value = item.label
                iconResLiveData.value = item.iconRes
                // Applies the new values now rather than on the next frame, so a recycled row is
                // not drawn with stale content.
                binding.binding.executePendingBindings()
            }
        }
    }

    private fun bindAddProvider(
        binding: AddProviderViewHolder,
        item: VelreNixListItem
    ) {
        binding.providerEvents.selectedProvider = item as? VelreNixListItem.AddProviderItem
        binding.binding.executePendingBindings()
    }

    private fun bindSubscription(
        binding: SubscriptionViewHolder,
        item: VelreNixListItem
    ) {
        val state = binding.state
        val loadingLiveData = state.loadingLiveData

        // A LoadingItem only sets the loading flag, leaving logo, name and amount from any earlier
        // subscription bound to this holder.
        when (item) {
            is VelreNixListItem.LoadingItem -> loadingLiveData.value = true
            is VelreNixListItem.SubscriptionItem -> {
                state.selectedSubscription = item

                with(state) {
                    loadingLiveData.value = false
                    logoLiveData.value = item.subscription.provider.logo
                    // Falls back to the provider name when the alias is null or empty, so an alias
                    // of "" shows the provider name.
                    displayNameLiveData.value = if (item.subscription.alias.isNullOrEmpty()) {
                        item.subscription.provider.name
                    } else {
                        item.subscription.alias
                    }

                    val dueAmount = item.totalDueAmount

                    amountTextLiveData.value = MoneyFormatter.formatMoney(dueAmount)
                    // Only a strictly positive due amount counts: zero or negative values leave
                    // the flag false.
                    hasDueAmountLiveData.value = dueAmount.value > BigDecimal.ZERO
                }
            }
            is VelreNixListItem.EmptyStateItem -> Unit
            is VelreNixListItem.AddProviderItem, is VelreNixListItem.ErrorItem -> Unit
        }

        binding.binding.executePendingBindings()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        LayoutInflater.from(parent.context)
            .let { inflater ->

                val owner = lifecycleOwner

                // Any type other than the two matched here, including ADD_PROVIDER_ITEM, inflates
                // the add-provider row.
                when (viewType) {
                    LOADING_OR_SUBSCRIPTION_ITEM -> ManageProvidersBinding.inflate(
                        inflater,
                        parent,
                        false
                    ).let {
                        SubscriptionViewHolder(
                            it,
                            onSubscriptionClicked,
                            onPaySubscriptionClicked,
                            owner
                        )
                    }

                    EMPTY_STATE_ITEM -> ProviderBinding.inflate(
                        inflater,
                        parent,
                        false
                    ).let {
                        EmptyStateViewHolder(it, owner, onAddClick)
                    }

                    else -> ProvidersBinding.inflate(inflater, parent, false).let {
                        AddProviderViewHolder(it, owner, onAddProviderClick)
                    }
                }
            }

}
