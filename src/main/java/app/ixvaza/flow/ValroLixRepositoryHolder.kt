package app.ixvaza.flow

/**
 * Only holds the repository and is internal, unlike ValroLixRepositoryOwner.
 */
internal class ValroLixRepositoryHolder(
    val repository: ValroLixRepository,
)
