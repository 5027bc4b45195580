package chooseprovider

/** Maps the loaded provider categories to list rows, under the name the choose-provider screen uses. */
typealias ProviderItemsMapper = app.velrenix.provider.ProviderCategoriesMapper
