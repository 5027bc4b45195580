/*
 * Each new list is put into the adapter, and every row is redrawn, not only changed rows.
 */
package app.vignette.duration

import androidx.lifecycle.Observer
import com.galnobex.vignettes.buy.duration.data.network.contract.VignetteDuration

internal class DurationListObserver(
    private val adapter: VignetteDurationAdapter,
) : Observer<List<VignetteDuration>> {
    override fun onChanged(data: List<VignetteDuration>) {
        // The adapter's setter only stores the list, so the notify call below is what makes rows
        // update.
        adapter.durations = data
        adapter.notifyDataSetChanged()
    }
}
