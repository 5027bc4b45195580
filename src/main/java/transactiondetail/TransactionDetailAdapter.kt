/*
 * Shows a transaction's detail rows in a RecyclerView, one IconTextBinding row per
 * TransactionDetailItem. The caller assigns items; each bind sets the row's label and value texts
 * and loads the icon from a drawable resource or a URL through Glide, or clears it.
 */
package transactiondetail

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import app.databinding.IconTextBinding
import view.extensions.layoutInflater
import app.image.ImageSource
import app.transactiondetails.TransactionDetailItem

/**
 * Stable ids are turned on in init, so getItemId must give each row an id that stays the same
 * across data changes.
 */
internal class TransactionDetailAdapter : RecyclerView.Adapter<TransactionDetailViewHolder>() {

    init {
        setHasStableIds(true)
    }

    /**
     * Assigning a new list does not notify the adapter by itself; rows update only when a change
     * is announced to RecyclerView.
     */
    var items: List<TransactionDetailItem> = emptyList()

    override fun getItemCount(): Int = items.size

    /**
     * Ids come from the item's hashCode, so two items with equal content get the same id.
     */
    override fun getItemId(position: Int): Long = items[position].hashCode().toLong()

    override fun onBindViewHolder(holderDefinition: TransactionDetailViewHolder, position: Int) {
        val item = items[position]
        // A recycled holder may still have a Glide request from its previous item; it is cleared
        // first so a late URL load cannot land in this row.
        holderDefinition.binding.apply {
            title.text = item.label
            subtitle.text = item.value
            // The when covers every ImageSource case, and Empty clears the icon view.
            Glide.with(this.icon).clear(this.icon)
            when (val icon = item.valueIcon) {
                is ImageSource.DrawableRes -> this.icon.setImageResource(icon.resId)
                is ImageSource.Url -> Glide.with(this.icon)
                    .load(icon.url)
                    .apply(
                        RequestOptions().centerCrop()
                    )
                    .into(this.icon)
                ImageSource.Empty -> this.icon.setImageDrawable(null)
            }
        }
    }

    /**
     * attachToRoot is false because RecyclerView attaches the row view itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TransactionDetailViewHolder =
        TransactionDetailViewHolder(
            IconTextBinding.inflate(
                parent.layoutInflater,
                parent,
                false
            )
        )
}
