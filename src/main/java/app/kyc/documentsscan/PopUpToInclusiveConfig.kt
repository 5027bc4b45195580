/*
 * Marks a popUpTo as inclusive, so the target destination is popped too.
 */
package app.kyc.documentsscan

import androidx.navigation.PopUpToBuilder

object PopUpToInclusiveConfig : (PopUpToBuilder) -> Unit {
    override fun invoke(p1: PopUpToBuilder) {
        p1.inclusive = true
    }
}
