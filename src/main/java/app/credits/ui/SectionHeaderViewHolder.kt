package app.credits.ui

import app.databinding.SectionHeaderBinding

/**
 * Holds only the header binding; the adapter sets its title directly.
 */
class SectionHeaderViewHolder(binding: SectionHeaderBinding) : BaseBindingViewHolder<SectionHeaderBinding>(binding)
