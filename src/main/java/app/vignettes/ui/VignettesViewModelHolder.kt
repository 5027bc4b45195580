package app.vignettes.ui

import vignettes.data.VignettesRepository

/**
 * Only carries the vignettes repository and has no other state.
 */
class VignettesViewModelHolder(val vignettesRepository: VignettesRepository)
