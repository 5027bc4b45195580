/*
 * Pops the back stack up to the delivery address entry fragment, removing that fragment too
 * because popUpToInclusive is applied.
 */
package app.paymentcard.order

import androidx.navigation.NavOptionsBuilder
import com.galnobex.R

internal val navigateToAddressEntry: (NavOptionsBuilder) -> Unit = {
    it.popUpTo(
        R.id.enterPhysicalCardDeliveryAddressFragment,
        popUpToInclusive
    )
}
