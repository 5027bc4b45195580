package app.dradebex

import databinding.SectionHeaderBinding

/**
 * The header binding is also kept in the item property for direct access.
 */
internal class EligibleServiceItem(val item: SectionHeaderBinding) :
    BindingViewHolder<SectionHeaderBinding>(item)
