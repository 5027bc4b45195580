/*
 * Narrows a KYCLimits result to the KYCLimit whose currency equals the constructor's currency,
 * while a Left passes through unchanged. For example, limits for EUR and USD with currency USD
 * give Right of the USD entry.
 */
package kyc2

import com.galnobex.kyc.data.network.contract.KYCLimit
import com.galnobex.kyc.data.network.contract.KYCLimits
import currency.Currency
import app.either2.Either
import errors.AccountErrorSource
import errors.ApiError

class KycLimitByCurrencyMapper(private val currency: Currency) : Function1<Either<ApiError<AccountErrorSource>, KYCLimits>, Either<ApiError<AccountErrorSource>, KYCLimit>> {
    override fun invoke(result: Either<ApiError<AccountErrorSource>, KYCLimits>): Either<ApiError<AccountErrorSource>, KYCLimit> {
        return when (result) {
            is Either.Left -> {
                result
            }
            is Either.Right -> {
                // Extract the KYC limit for the specified currency from the list
                val kYCLimit = result.value.list.first { it.currency == currency }
                // If nothing matches, first throws NoSuchElementException before this Right is
                // built; with duplicates, the earliest match wins.
                Either.Right(kYCLimit)
            }
        }
    }
}
