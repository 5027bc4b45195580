package app.vignettes.details

import com.galnobex.vignettes.buy.order.domain.model.VignetteOrder

/** The buy flow's holder of the order made from the details form. */
interface OrderResultListener {
    fun getOrder(): VignetteOrder?
    fun onOrderResult(vignetteOrder: VignetteOrder)
}
