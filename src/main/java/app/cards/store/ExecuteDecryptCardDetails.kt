/*
 * Builds the card-detail decryption pipeline from two parts handed to sj0.h_2, whose result is
 * returned. The first is the Single from getSensitiveDataEncryptionKey. The second is a
 * DecryptCardDataStep built from this class's repository, cardId and keyAlias, with
 * decryptSensitiveData as its decryptor.
 */
package app.cards.store

import app.either2.Either
import app.reactive2.FunctionAdapterDelta
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.core.SingleSource
import result.ApiResult
import security.CipherFactory

class ExecuteDecryptCardDetails(
    private val repository: PaymentCardsRepository,
    private val cardId: String,
    private val keyAlias: String,
) : (
    CipherFactory,
    () -> Single<*>,
    (encryptedData: ByteArray, iv: ByteArray) -> Either<ApiResult<*>, ByteArray>
) -> Single<*> {

    override fun invoke(
        execOperation: CipherFactory,
        getSensitiveDataEncryptionKey: () -> Single<*>,
        decryptSensitiveData: (encryptedData: ByteArray, iv: ByteArray) -> Either<ApiResult<*>, ByteArray>
    ): Single<*> {
        // The step is wrapped in FunctionAdapterDelta and cast to ij0.f_2 over Any? and
        // SingleSource<Any?>. Its generic arguments are not checked at runtime, hence the
        // suppression.
        @Suppress("UNCHECKED_CAST")
        return sj0.h_2(
            getSensitiveDataEncryptionKey(),
                FunctionAdapterDelta(
                    DecryptCardDataStep(
                        repository = repository,
                        cardId = cardId,
                        keyAlias = keyAlias,
                        decryptor = decryptSensitiveData,
                    )
                ) as ij0.f_2<Any?, SingleSource<Any?>>
            )
    }
}
