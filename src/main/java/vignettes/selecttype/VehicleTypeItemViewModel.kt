/*
 * A per-row view model that holds the row's current type and live values for its type code,
 * category and optional icon path. Its selectedType is the same object as the private
 * selectedTypeData, and VehicleTypeViewHolder observes it to report clicks. ResourceProvider calls
 * are delegated to the given provider.
 */
package vignettes.selecttype

import androidx.lifecycle.MutableLiveData
import app.resources.ResourceProvider
import app.screen.BaseViewModel
import com.galnobex.vignettes.domain.model.VehicleDetailedType

class VehicleTypeItemViewModel(
    resourceManager: ResourceProvider
) : BaseViewModel(), ResourceProvider by resourceManager {

    var currentType: VehicleDetailedType? = null

    val typeCodeData = MutableLiveData<String>()
    val typeCode = typeCodeData

    val categoryData = MutableLiveData<String>()
    val category = categoryData

    val iconPathData = MutableLiveData<String?>()
    val iconPath = iconPathData

    private val selectedTypeData = MutableLiveData<VehicleDetailedType>()
    val selectedType = selectedTypeData
}
