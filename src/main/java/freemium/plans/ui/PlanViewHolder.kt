package freemium.plans.ui

import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView

/**
 * Base RecyclerView ViewHolder for the plans UI.
 */
internal sealed class PlanViewHolder<BindingT : ViewDataBinding>(
    val binding: BindingT
) : RecyclerView.ViewHolder(binding.root)
