package app.cards.store

import app.payments.cards.SupportedPushProvisionProviderEntity
import com.galnobex.domain.payments.cards.model.QuariVoProvider

internal object ProviderParser : (SupportedPushProvisionProviderEntity) -> QuariVoProvider {

    override fun invoke(input: SupportedPushProvisionProviderEntity): QuariVoProvider {
        // Throws IllegalArgumentException when the stored name matches no QuariVoProvider
        // constant.
        return QuariVoProvider.valueOf(input.pushProvisionProvider)
    }

}
