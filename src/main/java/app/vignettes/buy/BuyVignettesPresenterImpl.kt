/*
 * Keeps the purchase choices in three nullable fields and turns each step callback into a
 * BuyVignettesAction posted to state. The expected order is vehicle type, then duration, then
 * order details, then confirmation. start and the final result clear the duration and the order
 * but keep the vehicle type. onSaveInstanceState writes the fields into one nested bundle, and
 * restoreState reads them back.
 */
package app.vignettes.buy

import android.os.Bundle
import app.livedata2.SingleEventMutableLiveData
import com.galnobex.vignettes.buy.order.domain.model.VignetteOrder
import com.galnobex.vignettes.domain.model.VehicleType
import com.galnobex.vignettes.domain.model.VignetteDurationType

class BuyVignettesPresenterImpl : BuyVignettesPresenter {

    override val state = SingleEventMutableLiveData<BuyVignettesAction>()

    private var selectedVehicleType: VehicleType? = null
    private var selectedDurationType: VignetteDurationType? = null
    private var vignetteOrder: VignetteOrder? = null

    /**
     * This is null after start() or onResult(), and before any order result arrives.
     */
    override fun getOrder(): VignetteOrder? = vignetteOrder

    override fun onOrderResult(vignetteOrder: VignetteOrder) {
        this.vignetteOrder = vignetteOrder
        state.value = BuyVignettesAction.ConfirmVignetteDetails(vignetteOrder)
    }

    override fun onResult() {
        selectedDurationType = null
        vignetteOrder = null
        state.value = BuyVignettesAction.ResetAction
    }

    override fun onVehicleTypeSelected(vehicleType: VehicleType) {
        selectedVehicleType = vehicleType
        state.value = BuyVignettesAction.SelectDuration(vehicleType)
    }

    override fun onDurationSelected(durationType: VignetteDurationType) {
        selectedDurationType = durationType
        // Without a chosen or restored vehicle type, the duration is stored but nothing is posted.
        selectedVehicleType?.let {
            state.value = BuyVignettesAction.EnterVignetteDetails(it, durationType, vignetteOrder)
        }
    }

    override fun restoreState(savedInstanceState: Bundle) {
        // A missing nested bundle leaves every field unchanged. Restoring never posts to state, so
        // the screen must re-render on its own.
        savedInstanceState.getBundle(KEY_STATE)?.let {
            selectedVehicleType = it.getSerializable(KEY_VEHICLE_TYPE) as? VehicleType
            selectedDurationType = it.getSerializable(KEY_DURATION_TYPE) as? VignetteDurationType
            vignetteOrder = it.getParcelable(KEY_ORDER)
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        val state = Bundle()
        state.putSerializable(KEY_DURATION_TYPE, selectedDurationType)
        state.putSerializable(KEY_VEHICLE_TYPE, selectedVehicleType)
        state.putParcelable(KEY_ORDER, vignetteOrder)
        outState.putBundle(KEY_STATE, state)
    }

    override fun start() {
        selectedDurationType = null
        vignetteOrder = null
        state.value = BuyVignettesAction.StartAction
    }

    companion object {
        private const val KEY_STATE = "key-buy-vignettes-state"
        private const val KEY_VEHICLE_TYPE = "key-vehicle-type"
        private const val KEY_DURATION_TYPE = "key-duration-type"
        private const val KEY_ORDER = "key-vignette-order"
    }
}
