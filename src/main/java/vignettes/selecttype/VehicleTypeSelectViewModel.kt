/*
 * A screen view model that holds the listener and interactor, the loaded list of detailed vehicle
 * types, and single-event errors. VehicleTypeResultHandler fills typesData and errorEvents, and
 * each public alias is the same object as its field.
 */
package vignettes.selecttype

import androidx.lifecycle.MutableLiveData
import app.livedata2.SingleEventMutableLiveData
import app.screen.BaseViewModel
import app.vignettes3.VignettesInteractor
import com.galnobex.vignettes.domain.model.VehicleDetailedType
import credit.state.DaldaLix

class VehicleTypeSelectViewModel(
    val listener: VehicleTypeSelectListener,
    val interactor: VignettesInteractor
) : BaseViewModel() {

    val typesData = MutableLiveData<List<VehicleDetailedType>>()
    val types = typesData

    val errorEvents = SingleEventMutableLiveData<DaldaLix>()
    val errors = errorEvents
}
