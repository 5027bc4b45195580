package app.vignettes2

import vignettes.repository.VignettesRepository

/**
 * Like VignettesRepositoryHolder, this only holds the repository.
 */
internal class VignettesRepositoryProvider(val vignettesRepository: VignettesRepository)
