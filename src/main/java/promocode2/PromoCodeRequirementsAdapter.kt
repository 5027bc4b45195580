/*
 * Renders promo code requirements, each a top-up (LoadAction) or a payment (PayAction), in a
 * RecyclerView. New lists arrive through dataObserver, which replaces items and redraws
 * everything. getItemViewType maps each item's class to a view type, onCreateViewHolder inflates
 * the matching layout into an ActionsViewHolder or BalanceViewHolder, and onBindViewHolder writes
 * icon and text into the holder's item view model, then flushes the binding. Every holder receives
 * the lifecycle owner and resource provider given to the constructor.
 */
package promocode2

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import app.databinding.SingleTextBinding4
import app.databinding.SingleTextBinding5
import app.resources.ResourceProvider
import com.galnobex.R
import com.galnobex.ui.promocode.ui.LoadAction
import com.galnobex.ui.promocode.ui.PayAction
import money2.formatDefault

class PromoCodeRequirementsAdapter(
    private val lifecycleOwner: LifecycleOwner,
    private val resourceManager: ResourceProvider
) : RecyclerView.Adapter<RequirementViewHolder>() {

    /**
     * Starts empty, so no rows show before the first data arrives; dataObserver swaps in each new
     * list.
     */
    var items: List<RequirementUiState> = emptyList()

    override fun getItemCount() = items.size

    /**
     * The when has no else branch, so it compiles only because LoadAction and PayAction cover
     * every RequirementUiState subtype.
     */
    override fun getItemViewType(position: Int): Int = when (items[position]) {
        is LoadAction -> VIEW_TYPE_ACTION
        is PayAction -> VIEW_TYPE_PAYMENT_DEFERRED
    }

    override fun onBindViewHolder(holder: RequirementViewHolder, position: Int) {
        when (holder) {
            is ActionsViewHolder -> {
                holder.run {
                    // The safe cast yields null if the item is not a LoadAction; then nothing is
                    // written and the holder keeps its earlier values.
                    val action = items[position] as? LoadAction
                    holder.itemViewModel.run {
                        if (action != null) {
                            // A done requirement shows the check icon; an open one clears the icon
                            // to null.
                            mutableIconRes.value = when (action.done) {
                                true -> R.drawable.ic_check_promo
                                false -> null
                            }
                            // With an amount, its formatted value fills the with-amount string;
                            // with a null amount, the plain top-up string is used.
                            mutableText.value = action.amount?.let {
                                getString(R.string.promo_code_topup_requirement_with_amount, it.formatDefault())
                            } ?: kotlin.run {
                                getString(R.string.promo_code_topup_requirement)
                            }
                        }
                    }
                    // Runs pending binding updates now rather than on the next frame, so a
                    // recycled row does not briefly show the previous item's values.
                    holder.binding.executePendingBindings()
                }
            }
            is BalanceViewHolder -> {
                holder.run {
                    val action = items[position] as? PayAction
                    holder.itemViewModel.run {
                        if (action != null) {
                            mutableIconRes.value = when (action.done) {
                                true -> R.drawable.ic_check_promo
                                false -> null
                            }
                            val amount = action.amount
                            // Takes the first branch when amount is null or formats to null. The
                            // key uses the code's enum name lowercased with Locale.ROOT, so device
                            // locale can't change it; ANY_CARD gives
                            // "promo_code_payment_requirement_any_card".
                            mutableText.value = if (amount?.formatDefault() == null) {
                                "promo_code_payment_requirement_${action.code.name.lowercase(java.util.Locale.ROOT)}".getStringForKey()
                            } else {
                                // Same key scheme with the with_amount_ prefix, e.g. WEB_PAYMENT
                                // gives "promo_code_payment_requirement_with_amount_web_payment",
                                // formatted with the amount.
                                getString("promo_code_payment_requirement_with_amount_${action.code.name.lowercase(java.util.Locale.ROOT)}", amount.formatDefault())
                            }
                        }
                    }
                    holder.binding.executePendingBindings()
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RequirementViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        // Any type other than VIEW_TYPE_ACTION gets the payment layout, which covers
        // VIEW_TYPE_PAYMENT_DEFERRED, the only other value getItemViewType returns.
        return when (viewType) {
            VIEW_TYPE_ACTION -> {
                ActionsViewHolder(
                    DataBindingUtil.inflate<SingleTextBinding4>(
                        layoutInflater,
                        R.layout.layout_promo_code_load_requirement_item,
                        parent,
                        false,
                        null
                    ),
                    resourceManager,
                    lifecycleOwner
                )
            }
            else -> {
                BalanceViewHolder(
                    DataBindingUtil.inflate<SingleTextBinding5>(
                        layoutInflater,
                        R.layout.layout_promo_code_pay_requirement_item,
                        parent,
                        false,
                        null
                    ),
                    resourceManager,
                    lifecycleOwner
                )
            }
        }
    }

    /**
     * Each emission replaces items and redraws every row through notifyDataSetChanged, with no
     * per-item diffing.
     */
    val dataObserver = Observer<List<RequirementUiState>> { data ->
        items = data
        notifyDataSetChanged()
    }

    /**
     * The two ids only need to differ; they link getItemViewType to onCreateViewHolder.
     */
    private companion object {
        const val VIEW_TYPE_PAYMENT_DEFERRED = 2
        const val VIEW_TYPE_ACTION = 1
    }
}
