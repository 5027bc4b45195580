/*
 * Creates a ListCryptoOrdersViewModel bound to the given crypto symbol.
 */
package app.crypto.orders

interface ListCryptoOrdersViewModelFactory2 {
    fun create(
        cryptoSymbol: String
    ): ListCryptoOrdersViewModel
}
