package app.vignettes.details

import app.vignettesdomain.VignettesRepository
import com.galnobex.vignettes.buy.order.domain.model.VignetteOrder

/** Creates vignette orders through the repository and hands each created order to the buy flow. */
class VignetteOrderCreator(@JvmField val repository: VignettesRepository, private val listener: OrderResultListener) {
    fun onOrderCreated(order: VignetteOrder) = listener.onOrderResult(order)
}
