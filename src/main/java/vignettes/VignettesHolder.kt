/*
 * Wraps a VignettesRepository and exposes it read-only; it has no behaviour of its own.
 */
package vignettes

import app.vignettes4.VignettesRepository

class VignettesHolder(val vignettesRepository: VignettesRepository)
