/*
 * Holds a CryptoCurrenciesRepository as a public property and defines no operations.
 */
package crypto.usecases

class CryptoTimeIntervalUseCase(val repository: CryptoCurrenciesRepository)
