package promocode2

import androidx.databinding.ViewDataBinding

/** The row holder of the promo-code requirements list: a load row or a pay row, both data-bound. */
typealias RequirementViewHolder = BindingViewHolder<ViewDataBinding>
