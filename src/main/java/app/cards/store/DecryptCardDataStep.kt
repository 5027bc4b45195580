/*
 * Second step of card-detail decryption, given the outcome of fetching the encryption key. On
 * success it fetches the card's encrypted details with that key and decrypts them through
 * CardDetailsDecryptor; on failure it passes the failure on.
 */
package app.cards.store

import app.either2.Either
import app.reactive2.toBoundedSingle
import codec.encode
import io.reactivex.rxjava3.core.Single
import result.ApiResult

class DecryptCardDataStep(
    private val repository: PaymentCardsRepository,
    private val cardId: String,
    private val keyAlias: String,
    private val decryptor: (encryptedData: ByteArray, iv: ByteArray) -> Either<ApiResult<*>, ByteArray>
) : (Either<*, ByteArray>) -> Single<*> {

    override fun invoke(either: Either<*, ByteArray>): Single<*> {
        return when (either) {
            is Either.Left -> Single.just(either)
            is Either.Right -> {
                val key = either.value
                repository.paymentCardsService.getCardDetails(
                    cardId = cardId,
                    publicKey = key.encode(),
                    keyAlias = keyAlias,
                )
                .toBoundedSingle()
                .map { CardDetailsDecryptor(decryptor)(it) }
            }
        }
    }
}
