/*
 * Holds the section title binding; its root layout is the row's view.
 */
package app.jalnoren

import androidx.recyclerview.widget.RecyclerView
import app.databinding.LinearLayoutBinding

class SectionHeaderViewHolder(val binding: LinearLayoutBinding) : RecyclerView.ViewHolder(binding.rootLayout)
