package app.vignettes5

import yf0.VignettesRepository

/**
 * Holds the repository only and declares no operations yet.
 */
class VignettesUseCase(val vignettesRepository: VignettesRepository) {

}
