/*
 * Reports a holder's current adapter position from a() and its item id from b().
 */
package app.activity2

import androidx.recyclerview.selection.m_2

class SourceItemDetails(private val holder: SourceOfFundsAdapter.ItemViewHolder) : m_2.a_2<Long>() {
    override fun a(): Int = holder.adapterPosition

    override fun b(): Long? = holder.itemId
}
