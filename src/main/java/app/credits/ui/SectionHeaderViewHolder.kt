/*
 * Holds a section header binding whose title text onBindViewHolder sets.
 */
package app.credits.ui

import app.databinding.SectionHeaderBinding2 as SectionHeaderBinding

class SectionHeaderViewHolder(binding: SectionHeaderBinding) : BaseBindingViewHolder<SectionHeaderBinding>(binding)
