package freemium.plans.ui

import androidx.lifecycle.Observer

/**
 * Stores each new [PlanPreviewData] in the [FreemiumPlansAdapter] and refreshes it.
 */
internal class PlanPreviewObserver(private val adapter: FreemiumPlansAdapter) : Observer<PlanPreviewData> {
    override fun onChanged(data: PlanPreviewData) {
        adapter.previewData = data
        // Full refresh since the item count and every row depend on it.
        adapter.notifyDataSetChanged()
    }
}
