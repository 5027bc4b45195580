/*
 * Holds a VignettesRepository for callers and defines no behavior of its own.
 */
package app.vignettes3

import app.vignettes4.VignettesRepository

class VignettesInteractor(val repository: VignettesRepository)
