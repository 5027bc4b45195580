/*
 * A row holder that creates its own VehicleTypeItemViewModel and binds it and the lifecycle owner
 * to the layout. It forwards every value emitted by selectedType to the click callback.
 */
package vignettes.selecttype

import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import app.databinding.IconTextBinding2
import app.resources.ResourceProvider
import com.galnobex.vignettes.domain.model.VehicleDetailedType

class VehicleTypeViewHolder(
    val binding: IconTextBinding2,
    resourceManager: ResourceProvider,
    lifecycleOwner: LifecycleOwner,
    val vignetteTypeClicked: (VehicleDetailedType) -> Unit
) : RecyclerView.ViewHolder(binding.root) {

    val viewModel = VehicleTypeItemViewModel(resourceManager)

    init {
        binding.lifecycleOwner = lifecycleOwner
        binding.viewModel = viewModel
        // The subscription is tied to the given lifecycle owner rather than to this row, so it
        // stays active for as long as that owner does.
        viewModel.selectedType.observe(lifecycleOwner, {
            vignetteTypeClicked(it)
        })
    }
}
