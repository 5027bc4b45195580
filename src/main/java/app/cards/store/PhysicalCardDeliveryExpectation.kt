/*
 * Emits the delivery-time text for a card type as one successful Resource, then completes.
 */
package app.cards.store

import app.resource.Resource
import app.resource.Status2
import io.reactivex.rxjava3.core.ObservableEmitter
import io.reactivex.rxjava3.core.ObservableOnSubscribe

internal class PhysicalCardDeliveryExpectation<T>(
    private val repository: PaymentCardsRepository,
    private val cardType: String
) : ObservableOnSubscribe<Resource<String>> {

    override fun subscribe(emitter: ObservableEmitter<Resource<String>>) {
        val suffix = repository.physicalCardPrefsManager.getCountryCode(cardType)
        // The resource name ends with the lowercased country code, so PL gives the suffix _pl.
        // When the lookup returns null, the name ends with "other" instead.
        val id = "physical_card_delivery_expectation_days_${suffix?.lowercase() ?: "other"}"
        val value = repository.resourceManager.getString(id)
        val message = Resource(Status2.SUCCESS, value, null)
        emitter.onNext(message)
        emitter.onComplete()
    }
}
