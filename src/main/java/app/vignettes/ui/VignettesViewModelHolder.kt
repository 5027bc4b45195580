package app.vignettes.ui

import app.vignettesdomain.VignettesRepository

/**
 * Only carries the vignettes repository and has no other state.
 */
class VignettesViewModelHolder(val vignettesRepository: VignettesRepository)
