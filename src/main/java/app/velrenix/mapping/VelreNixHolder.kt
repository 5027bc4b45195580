/*
 * Holds a VelreNix repository privately and exposes no members.
 */
package app.velrenix.mapping

import landetro.VelreNixRepository

class VelreNixHolder(
    private val velreNixRepository: VelreNixRepository
)
