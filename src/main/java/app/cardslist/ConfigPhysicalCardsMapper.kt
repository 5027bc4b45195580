/*
 * Builds the placeholder for a physical card from configuration, or emits none when the flag is
 * false; either way exactly one successful resource is emitted.
 */
package app.cardslist

import com.galnobex.configuration.domain.model.ConfigurationModel
import com.galnobex.domain.payments.cards.model.CardProcessor
import com.galnobex.payment_cards.ui.cards_list.item.EmptyPhysicalCardListItemData
import app.resource.Resource
import app.resource.Status
import io.reactivex.rxjava3.core.Flowable

internal object ConfigPhysicalCardsMapper : Function1<Pair<Boolean, ConfigurationModel>,
        Flowable<Resource<EmptyPhysicalCardListItemData?>>> {
    override fun invoke(it: Pair<Boolean, ConfigurationModel>): Flowable<Resource<EmptyPhysicalCardListItemData?>> {
        return if (it.first) {
            // Only the first supported physical card counts; with none configured the processor
            // falls back to MASTERCARD and the photo URL is null.
            val type = it.second.supportedPhysicalCards.firstOrNull()?.paymentProcessor ?: CardProcessor.MASTERCARD
            Flowable.just(Resource(Status.SUCCESS, EmptyPhysicalCardListItemData(
                    "",
                    type,
                    it.second.supportedPhysicalCards.firstOrNull()?.cardPhotoUrl
            ), null))
        } else {
            Flowable.just(Resource(Status.SUCCESS, null, null))
        }
    }
}
