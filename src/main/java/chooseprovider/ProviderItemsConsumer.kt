package chooseprovider

import app.velrenix.provider.ChooseProviderResultHandler

/** Hands the loaded rows (or the error) to the view model, under the name the choose-provider screen uses. */
typealias ProviderItemsConsumer = ChooseProviderResultHandler
