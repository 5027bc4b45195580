/*
 * Decrypts every field of a card-details response inside an EffectScope, so it runs only within an
 * effect such as the one CardDetailsDecryptor builds. A Left response, or a Left from the
 * decryptor, is handled with bind rather than returned.
 */
package app.cards.store

import app.effect.fold.EffectScope
import codec.decode
import com.galnobex.payment_cards.data.network.contract.CardDetailsResponse
import com.galnobex.payment_cards.data.network.contract.EncryptedPaymentCardDetailsResponse
import com.galnobex.payment_cards.data.network.contract.PaymentCardDetailsResponse
import app.either2.Either
import result.ApiResult
import errors.AccountErrorSource

internal suspend fun EffectScope<ApiResult<*>>.decryptCardDetailsCoroutine(
    encryptedDetails: Either<ApiResult<AccountErrorSource>, CardDetailsResponse>,
    decryptor: (encryptedData: ByteArray, iv: ByteArray) -> Either<ApiResult<*>, ByteArray>,
): PaymentCardDetailsResponse {
    val cardDetails = encryptedDetails
        .bind().cardDetails

    // Decodes the text and its iv with codec.decode, decrypts them and reads the bytes as UTF-8.
    suspend fun EncryptedPaymentCardDetailsResponse.EncryptedData.decrypt(): String {
        val decoded = encryptedData.decode()
        val iv = iv.decode()
        val decrypted = decryptor.invoke(decoded, iv)
            .bind().decodeToString()
        return decrypted
    }

    // A null cvc2 or pin stays null and never reaches the decryptor.
    return PaymentCardDetailsResponse(
        number = cardDetails.number.decrypt(),
        month = cardDetails.month.decrypt(),
        year = cardDetails.year.decrypt(),
        cvc2 = cardDetails.cvc2?.decrypt(),
        pin = cardDetails.pin?.decrypt(),
    )
}
