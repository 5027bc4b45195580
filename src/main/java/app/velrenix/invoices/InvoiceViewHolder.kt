/*
 * Base class for the invoice list's holders. It uses the binding's root as the item view and
 * exposes the binding as BindingT.
 */
package app.velrenix.invoices

import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView

sealed class InvoiceViewHolder<BindingT: ViewDataBinding>(viewBinding: ViewDataBinding)
    : RecyclerView.ViewHolder(viewBinding.root) {

    val binding = viewBinding as BindingT
}
