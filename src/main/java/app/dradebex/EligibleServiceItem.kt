/*
 * Wraps a section header binding as a list row holder.
 */
package app.dradebex

import app.databinding.SectionHeaderBinding2

internal class EligibleServiceItem(val item: SectionHeaderBinding2) :
    BindingViewHolder<SectionHeaderBinding2>(item)
