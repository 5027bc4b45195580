/*
 * Binds one bottom-sheet option string to a row, and reports taps as onItemClick carrying only the
 * row position, with parent and view null.
 */
package com.galnobex.ui.expenses

import android.widget.AdapterView

import androidx.recyclerview.widget.RecyclerView

import databinding.ExpensesItemBinding

class BottomSheetViewHolder(
    private val onItemClickListener: AdapterView.OnItemClickListener,
    private val binding: ExpensesItemBinding,
) : RecyclerView.ViewHolder(binding.root) {

    fun bind(item: String, position: Int) {
        binding.second.text = item
        binding.root.setOnClickListener { onItemClickListener.onItemClick(null, null, position, 0) }
    }
}
