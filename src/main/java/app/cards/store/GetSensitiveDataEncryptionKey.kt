/*
 * Supplies the key Single by reading repository.cardService.sensitiveDataEncryptionKey again on
 * every invoke.
 */
package app.cards.store

import io.reactivex.rxjava3.core.Single

internal class GetSensitiveDataEncryptionKey(
    private val repository: PaymentCardsRepository
) : () -> Single<*> {
    override fun invoke(): Single<*> = repository.cardService.sensitiveDataEncryptionKey
}
