/*
 * Makes a popUpTo call inclusive, so the named destination is popped along with everything above
 * it.
 */
package app.paymentcard.order

import androidx.navigation.PopUpToBuilder

internal val popUpToInclusive: (PopUpToBuilder) -> Unit = {
    it.inclusive = true
}
