// Stand-in for recyclerview-selection's StableIdKeyProvider (not served): the adapter's stable ids are the keys.
package androidx.recyclerview.selection

import androidx.recyclerview.widget.RecyclerView

class StableIdKeyProvider(private val recyclerView: RecyclerView) : ItemKeyProvider<Long>() {
    override fun getKey(position: Int): Long? = recyclerView.adapter?.getItemId(position)

    override fun getPosition(key: Long): Int =
        recyclerView.findViewHolderForItemId(key)?.adapterPosition ?: RecyclerView.NO_POSITION
}
