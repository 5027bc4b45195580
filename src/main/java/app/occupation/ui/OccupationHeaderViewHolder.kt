/*
 * Holds the header row, whose two texts are set once when the adapter creates it.
 */
package app.occupation.ui

import androidx.recyclerview.widget.RecyclerView

import app.databinding.TwoTextBinding

class OccupationHeaderViewHolder(binding: TwoTextBinding) : RecyclerView.ViewHolder(binding.root)
