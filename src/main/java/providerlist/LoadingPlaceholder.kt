package providerlist

/** The marker a category row carries while it stands as a loading placeholder. */
typealias LoadingPlaceholder = velrenix.providers.ProviderError
