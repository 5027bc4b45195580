/*
 * Holder for the physical card placeholder; it adds nothing to BasePhysicalCardViewHolder and,
 * unlike the existing-card holder, sets no click listener and takes no clipboard manager.
 */
package app.cardslist

import androidx.lifecycle.LifecycleOwner
import app.databinding.DetailTextBinding as PaymentCardBindingBase
import app.resources.ResourceProvider
import com.galnobex.payment_cards.ui.cards_list.item.EmptyPhysicalCardListItemData

class PhysicalEmptyCardViewHolder(binding: PaymentCardBindingBase, lifeCycleOwner: LifecycleOwner, resourceManager: ResourceProvider) : BasePhysicalCardViewHolder<EmptyPhysicalCardListItemData>(binding, lifeCycleOwner, resourceManager) {

}
