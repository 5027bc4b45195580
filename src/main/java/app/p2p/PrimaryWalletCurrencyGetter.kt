package app.p2p

import com.galnobex.network_2.model.ContactModel

/**
 * Method-reference binding: `ContactModel.Brand::getPrimaryWalletCurrency`.
 */
internal val PrimaryWalletCurrencyGetter = { brand: ContactModel.Brand ->
    brand.primaryWalletCurrency
}
