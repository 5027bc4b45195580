/*
 * The steps of the vignette purchase flow as one closed set, so every case can be handled
 * exhaustively. Each step carries the choices made before it.
 */
package app.vignettes.buy

import com.galnobex.vignettes.buy.order.domain.model.VignetteOrder
import com.galnobex.vignettes.domain.model.VehicleType
import com.galnobex.vignettes.domain.model.VignetteDurationType

sealed class BuyVignettesAction {

    object ResetAction : BuyVignettesAction()

    object StartAction : BuyVignettesAction()
    data class SelectDuration(val vehicleType: VehicleType) : BuyVignettesAction()
    /**
     * order is null unless an order result has already arrived; a non-null order lets the details
     * step open with that earlier order.
     */
    data class EnterVignetteDetails(val vehicleType: VehicleType, val durationType: VignetteDurationType, val order: VignetteOrder?) : BuyVignettesAction()
    data class ConfirmVignetteDetails(val order: VignetteOrder) : BuyVignettesAction()
}
