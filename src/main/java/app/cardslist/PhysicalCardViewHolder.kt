/*
 * Holder for an existing physical card; beyond its base class, it wires the binding's second view
 * to an action listener that gets the clipboard manager.
 */
package app.cardslist

import androidx.lifecycle.LifecycleOwner
import clipboard.AppClipboardManager as PhyreClipboardManager
import app.databinding.DetailTextBinding as PaymentCardBindingBase
import app.resources.ResourceProvider
import com.galnobex.payment_cards.ui.cards_list.item.ExistingPhysicalCardListItemData

class PhysicalCardViewHolder
    (binding: PaymentCardBindingBase, lifeCycleOwner: LifecycleOwner, resourceManager: ResourceProvider, phyreClipboardManager: PhyreClipboardManager)

    : BasePhysicalCardViewHolder<ExistingPhysicalCardListItemData>(binding, lifeCycleOwner, resourceManager) {

    companion object {
        @JvmField
        val KEY: String = (-2017190727).toString()
    }

    init {
        binding.second.setOnClickListener(
                ActionClickListener(phyreClipboardManager, binding, 2)
        )
    }
}
