/*
 * Returns a function that turns a configuration's virtual cards into storage rows for a given Long
 * id, storing the enums by name.
 */
package configuration.fetch

import com.galnobex.configuration.domain.model.ConfigurationModel
import app.configuration2.SupportedVirtualCardsEntity

fun virtualCardsMapper(configuration: ConfigurationModel): (Long) -> List<SupportedVirtualCardsEntity> = { requestId ->
    configuration.supportedVirtualCards.map {
        // Each row gets 0 as its second argument. toInt keeps only the low 32 bits, so an id above
        // Int.MAX_VALUE wraps around.
        SupportedVirtualCardsEntity(it.cardPhotoUrl,
            0,
            requestId.toInt(),
            it.verificationTypeRequired.name,
            it.paymentProcessor.name)
    }
}

/** What virtualCardsMapper gives: the card rows for a configuration id. */
typealias VirtualCardsMapper = (Long) -> List<SupportedVirtualCardsEntity>
