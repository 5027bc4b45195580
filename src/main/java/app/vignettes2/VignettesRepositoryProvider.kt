/*
 * Internal holder exposing one VignettesRepository through a read-only property.
 */
package app.vignettes2

import app.vignettesdomain.VignettesRepository

internal class VignettesRepositoryProvider(val vignettesRepository: VignettesRepository)
