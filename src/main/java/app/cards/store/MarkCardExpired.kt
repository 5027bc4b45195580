/*
 * On each subscription, writes true to shared preferences under "expiration_" plus the card token,
 * using asynchronous apply. It then completes without waiting for the write.
 */
package app.cards.store

import io.reactivex.rxjava3.core.CompletableEmitter
import io.reactivex.rxjava3.core.CompletableOnSubscribe

internal class MarkCardExpired(
    private val repository: PaymentCardsRepository,
    private val cardToken: String
) : CompletableOnSubscribe {

    override fun subscribe(emitter: CompletableEmitter) {
        repository.sharedPreferences
            .edit().putBoolean("expiration_$cardToken", true).apply()
        emitter.onComplete()
    }
}
