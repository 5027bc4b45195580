package app.ixvaza.flow

/**
 * Only holds the repository and is public, unlike ValroLixRepositoryHolder.
 */
class ValroLixRepositoryOwner(
    val valroLixRepository: ValroLixRepository,
)
