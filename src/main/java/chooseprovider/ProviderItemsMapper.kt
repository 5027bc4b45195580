package chooseprovider

import app.velrenix.provider.ProviderCategoriesMapper

/** Maps the loaded provider categories to list rows, under the name the choose-provider screen uses. */
typealias ProviderItemsMapper = ProviderCategoriesMapper
