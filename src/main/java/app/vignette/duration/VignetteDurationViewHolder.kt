/*
 * Holds one duration row: it makes the row's view model, binds it to the layout and sends each
 * selection value to the click callback.
 */
package app.vignette.duration

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import app.databinding.ThreeTextBinding
import app.resources.ResourceProvider
import com.galnobex.vignettes.buy.duration.data.network.contract.VignetteDuration

internal class VignetteDurationViewHolder(
    val binding: ThreeTextBinding,
    resourceManager: ResourceProvider,
    lifecycleOwner: LifecycleOwner,
    vignetteDurationClicked: (VignetteDuration) -> Unit
) : RecyclerView.ViewHolder(binding.root) {

    val viewModel = DurationViewModel(resourceManager)

    init {
        // The lifecycle owner lets bound LiveData values update the views.
        binding.lifecycleOwner = lifecycleOwner
        binding.setViewModel(viewModel)

        // Registered once per holder; each value later set on selectedDurationLive is passed to
        // the click callback while the owner is active.
        viewModel.selectedDurationLive.observe(
            lifecycleOwner,
            Observer(vignetteDurationClicked)
        )
    }
}
