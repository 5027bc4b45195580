package com.galnobex.core.view

import androidx.recyclerview.widget.RecyclerView

/**
 * A [RecyclerView.Adapter] for a horizontal items view with first and last items as spaces.
 */
abstract class ItemsAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    val items = ArrayList<Any>()

    var listener: ItemListener? = null

    /**
     * Two extra positions are reserved for the leading and trailing spacing views, so item i sits
     * at position i + 1. An empty list still gives 2.
     */
    final override fun getItemCount(): Int {
        return items.size + 2
    }

    /**
     * Receives the items to show.
     */
    abstract fun setItems(items: List<Any>)

    interface ItemListener {

        fun onItemClicked(item: Any)

        fun onItemLongClicked(item: Any?)

        fun onItemsCleared()
    }
}
