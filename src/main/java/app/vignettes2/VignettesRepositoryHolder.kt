package app.vignettes2

import vignettes.repository.VignettesRepository

/**
 * Holds one repository reference and adds no behaviour.
 */
class VignettesRepositoryHolder(val vignettesRepository: VignettesRepository)
