/*
 * Holds a single VignettesRepository, exposed as a public read-only property.
 */
package app.vignettes2

import app.vignettesdomain.VignettesRepository

class VignettesRepositoryHolder(val vignettesRepository: VignettesRepository)
