/*
 * Returns a function that turns a configuration's physical cards into storage rows for a given
 * Long id, storing the enums by name.
 */
package configuration.fetch

import com.galnobex.configuration.domain.model.ConfigurationModel
import app.configuration2.SupportedPhysicalCardsEntity

fun physicalCardsMapper(configuration: ConfigurationModel): (Long) -> List<SupportedPhysicalCardsEntity> = { requestId ->
    configuration.supportedPhysicalCards.map {
        // Each row gets 0 as its second argument. toInt keeps only the low 32 bits, so an id above
        // Int.MAX_VALUE wraps around.
        SupportedPhysicalCardsEntity(it.cardPhotoUrl,
            0,
            requestId.toInt(),
            it.verificationTypeRequired.name,
            it.paymentProcessor.name)
    }
}

/** What physicalCardsMapper gives: the card rows for a configuration id. */
typealias PhysicalCardsMapper = (Long) -> List<SupportedPhysicalCardsEntity>
