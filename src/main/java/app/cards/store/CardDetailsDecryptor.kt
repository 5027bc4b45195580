/*
 * Turns the outcome of a card-details request into decrypted card details. The decrypting steps
 * run inside a DefaultEffect through decryptCardDetailsCoroutine. The effect's outcome is then
 * folded back: a failure becomes Either.Left and the decrypted details become Either.Right.
 */
package app.cards.store

import app.either2.Either
import app.effect.fold.DefaultEffect
import com.galnobex.payment_cards.data.network.contract.CardDetailsResponse
import com.galnobex.payment_cards.data.network.contract.PaymentCardDetailsResponse
import errors.AccountErrorSource
import result.ApiResult

class CardDetailsDecryptor(
    private val decryptor: (encryptedData: ByteArray, iv: ByteArray) -> Either<ApiResult<*>, ByteArray>
) : (Either<ApiResult<AccountErrorSource>, CardDetailsResponse>) -> Either<ApiResult<*>, PaymentCardDetailsResponse> {

    /**
     * The injected decryptor is passed on unchanged and is used for each field's decryption.
     */
    override fun invoke(encryptedDetails: Either<ApiResult<AccountErrorSource>, CardDetailsResponse>): Either<ApiResult<*>, PaymentCardDetailsResponse> {
        return DefaultEffect<ApiResult<*>, PaymentCardDetailsResponse> {
            decryptCardDetailsCoroutine(
                encryptedDetails = encryptedDetails,
                decryptor = decryptor,
            )
        }
            .fold({ Either.Left(it) }, { Either.Right(it) })
    }
}
