/*
 * Keeps a VignettesRepository as a public property and has no methods.
 */
package app.vignettes5

import app.vignettesdomain.VignettesRepository

class VignettesUseCase(val vignettesRepository: VignettesRepository) {

}
