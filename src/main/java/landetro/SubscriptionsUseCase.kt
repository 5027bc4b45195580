package landetro

/**
 * Keeps the repository private and exposes no members.
 */
class SubscriptionsUseCase(
    private val velreNixRepository: VelreNixRepository
)
