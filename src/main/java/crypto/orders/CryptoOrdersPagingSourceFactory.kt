/*
 * Declares creation of a CryptoOrdersPagingSource for a given crypto symbol.
 */
package crypto.orders

interface CryptoOrdersPagingSourceFactory {
    fun createPagingSource(cryptoSymbol: String): CryptoOrdersPagingSource
}
