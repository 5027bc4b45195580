/*
 * Navigation options that use the slide-in-left animations and pop the back stack up to and
 * including kycDocumentsNeededFragment.
 */
package app.kyc.documentsscan

import androidx.navigation.NavOptionsBuilder

object DocumentsScanNavGraph : (NavOptionsBuilder) -> Unit {
    override fun invoke(p1: NavOptionsBuilder) {
        p1.anim(SlideInLeftAnimConfig)
        p1.popUpTo(
            com.galnobex.R.id.kycDocumentsNeededFragment,
            PopUpToInclusiveConfig
        )
    }
}
