/*
 * Only holds a VelreNixRepository; it has no logic of its own.
 */
package landetro

class ProvidersUseCase(
    val repository: VelreNixRepository
)
