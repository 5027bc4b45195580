package app.vignettes.ui

import app.vignettesdomain.VignettesRepository
import base.NavRouter

/**
 * Carries the vignettes repository and the screen's router, which opens the purchase flow.
 */
class VignettesViewModelHolder(val vignettesRepository: VignettesRepository, private val router: NavRouter) {
    /** Starts the purchase flow from its first step. */
    fun openBuyVignette() = router.start()
}
