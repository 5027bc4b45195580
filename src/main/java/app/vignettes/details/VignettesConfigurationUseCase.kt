package app.vignettes.details

import app.vignettesdomain.VignettesRepository

/** Reads the vignettes configuration (supported countries, required e-mail). */
class VignettesConfigurationUseCase(val configurationRepository: VignettesRepository)
