package landetro

/**
 * Exposes the utility-bills repository as api.
 */
class SubscriptionsUseCase(
    val api: VelreNixRepository
)
