/*
 * Pushes each emitted list into the adapter, replacing its items and then redrawing the whole
 * list.
 */
package app.billing

import androidx.lifecycle.Observer
import com.galnobex.utility_bills.manage_providers.ui.VelreNixAdapter
import com.galnobex.utility_bills.manage_providers.ui.VelreNixListItem

class AdapterDataObserver(
    private val adapter: VelreNixAdapter
) : Observer<List<VelreNixListItem>> {
    override fun onChanged(data: List<VelreNixListItem>) {
        adapter.items = data
        // Every row is rebound, because no difference between lists is computed.
        adapter.notifyDataSetChanged()
    }
}
