/*
 * Drives the RecyclerView of payment cards. Each item's current card data picks one of four view
 * types, that type picks the layout and view holder, and binding hands the item to its holder. The
 * owner and resource provider given at construction go into every holder created, and the
 * clipboard manager goes only to holders for existing cards. getItemViewType and
 * onCreateViewHolder must agree through the ViewType numbers.
 */
package app.cardslist

import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import virtualcard.CardData
import virtualcard.CardDataBase
import virtualcard.CardDataVariant
import virtualcard.CardState2 as CardState
import clipboard.AppClipboardManager as PhyreClipboardManager
import app.resources.ResourceProvider
import com.galnobex.R
import com.galnobex.payment_cards.ui.cards_list.item.EmptyPhysicalCardListItemData
import com.galnobex.payment_cards.ui.cards_list.item.EmptyVirtualCardListItemData
import com.galnobex.payment_cards.ui.cards_list.item.ExistingPhysicalCardListItemData
import com.galnobex.payment_cards.ui.cards_list.item.ExistingVirtualCardListItemData
import view.extensions.layoutInflater

class PaymentCardsAdapter(private val lifecycleOwner: LifecycleOwner,
                          private val resourceManager: ResourceProvider,
                          private val clipboardManager: PhyreClipboardManager) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * RecyclerView passes these numbers back to onCreateViewHolder, so each must stay unique.
     */
    enum class ViewType(val viewType: Int) {
        VIRTUAL_EMPTY(1), VIRTUAL(2), PHYSICAL_EMPTY(3), PHYSICAL(4);

        companion object
    }

    /**
     * Assigning a new list triggers no notify call here.
     */
    var items: List<CardState<CardData>> = listOf()

    override fun getItemCount() = items.size

    override fun getItemViewType(position: Int): Int {
        // The type comes from the card's current LiveData value, which must be set or !! throws;
        // e.g. an ExistingPhysicalCardListItemData yields PHYSICAL, number 4.
        val card = items[position].cardLiveData.value!!
        val type = when (card) {
            is CardDataVariant -> {//vc
                when (card) {
                    is EmptyVirtualCardListItemData -> ViewType.VIRTUAL_EMPTY
                    is ExistingVirtualCardListItemData -> ViewType.VIRTUAL
                    else -> error("Unknown virtual card item.")
                }
            }
            is CardDataBase -> {//pc
                when (card) {
                    is EmptyPhysicalCardListItemData -> ViewType.PHYSICAL_EMPTY
                    is ExistingPhysicalCardListItemData -> ViewType.PHYSICAL
                    else -> error("Unknown physical card item.")
                }
            }
        }
        return type.viewType
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // This cast throws for any holder that is not a BaseCardViewHolder. Type arguments are
        // erased, so the as? casts below check only that the item is a CardState and never catch a
        // mismatched card type.
        val baseHolder = holder as BaseCardViewHolder<*, *>
        val item = items[position]
        when (baseHolder) {
            is VirtualCardViewHolder.ActiveVirtualCardHolder -> baseHolder.setItem(item as? CardState<EmptyVirtualCardListItemData>)
            is VirtualCardViewHolder.InactiveVirtualCardHolder -> baseHolder.setItem(item as? CardState<ExistingVirtualCardListItemData>)
            is PhysicalEmptyCardViewHolder -> baseHolder.setItem(item as? CardState<EmptyPhysicalCardListItemData>)
            is PhysicalCardViewHolder -> baseHolder.setItem(item as? CardState<ExistingPhysicalCardListItemData>)
        }
    }

    @Suppress("UNCHECKED_CAST")
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = parent.layoutInflater
        // Maps the number back to its enum entry, so any view type not listed in ViewType fails
        // here; e.g. 4 gives PHYSICAL.
        val type = ViewType.values().firstOrNull { it.viewType == viewType } ?: error("Unknown payment card view type.")
        return when (type) {
            // Both virtual view types inflate the same layout and differ only in holder class and
            // in whether the clipboard manager is passed; the physical pair below follows the same
            // pattern.
            ViewType.VIRTUAL -> VirtualCardViewHolder.InactiveVirtualCardHolder(
                    DataBindingUtil.inflate(inflater, R.layout.layout_payment_card_virtual_list_item, parent, false),
                    lifecycleOwner,
                    resourceManager,
                    clipboardManager
            )

            ViewType.VIRTUAL_EMPTY -> VirtualCardViewHolder.ActiveVirtualCardHolder(
                    DataBindingUtil.inflate(inflater, R.layout.layout_payment_card_virtual_list_item, parent, false),
                    lifecycleOwner,
                    resourceManager
            )

            ViewType.PHYSICAL -> {
                PhysicalCardViewHolder(
                        DataBindingUtil.inflate(inflater, R.layout.layout_payment_card_physical_list_item, parent, false),
                        lifecycleOwner,
                        resourceManager,
                        clipboardManager)
            }
            ViewType.PHYSICAL_EMPTY -> {
                PhysicalEmptyCardViewHolder(
                        DataBindingUtil.inflate(inflater, R.layout.layout_payment_card_physical_list_item, parent, false),
                        lifecycleOwner,
                        resourceManager)
            }
        }
    }
}
