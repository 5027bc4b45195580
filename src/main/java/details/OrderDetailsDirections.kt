package details

import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.navigation.NavDirections
import com.galnobex.R
import com.galnobex.vignettes.buy.order.domain.model.VignetteOrder

/** From the details step to the order confirmation, which reads the order as "orderDetails". */
data class OrderDetailsDirections(val order: VignetteOrder) : NavDirections {
    override val actionId: Int = R.id.action_enterVignetteDetailsFragment_to_vignetteOrderConfirmationFragment

    override val arguments: Bundle get() = bundleOf("orderDetails" to order)
}
