package providerlist

import velrenix.providers.ProviderError

/** The marker a category row carries while it stands as a loading placeholder. */
typealias LoadingPlaceholder = ProviderError
