/*
 * A card that shows order detail rows in a RecyclerView inflated from a merge layout. Assigning
 * details passes the rows to the card's single adapter and redraws every row.
 */
package com.galnobex.ui.customview.details

import android.content.Context
import android.util.AttributeSet
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView
import com.galnobex.R
import fragments2.DetailsListAdapter
import fragments2.OrderDetailRow

// The style argument is ignored; the card always uses R.attr.cardViewStyle.
class DetailsListView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : CardView(context, attrs, R.attr.cardViewStyle) {

  /**
   * Declared before the init block, so it already exists when the RecyclerView is given it.
   */
  private val adapter: DetailsListAdapter = DetailsListAdapter()

  var details: List<OrderDetailRow>? = emptyList()
    set(value) {
      field = value
      // The property may hold null, but the adapter always receives a list, empty in that case.
      adapter.items = value ?: emptyList()
      adapter.notifyDataSetChanged()
    }

  init {
    // inflate attaches the merged children to this card and returns the card, so the lookup below
    // searches the card's own children.
    val root = inflate(context, R.layout.merge_card_details_list_view_recycler_view, this)
    val recyclerView = root.findViewById<RecyclerView>(R.id.rvDetailsListView)
    recyclerView.adapter = adapter
  }

}
