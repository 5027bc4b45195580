/*
 * Wraps an IconTextBinding, exposing its views to the adapter's bind step.
 */
package transactiondetail

import androidx.recyclerview.widget.RecyclerView
import app.databinding.IconTextBinding

class TransactionDetailViewHolder(val binding: IconTextBinding) : RecyclerView.ViewHolder(
    binding.root
)
