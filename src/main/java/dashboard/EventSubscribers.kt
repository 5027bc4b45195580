package dashboard

import app.notifications.core.PayloadFilter
import com.galnobex.kyc.notification.kyc_result.data.contract.KYCResultPayload
import com.galnobex.payment_cards.data.notification.contract.CardExpirationPayLoad
import com.galnobex.wallet_dashboard.ui.BasePelleLioViewModel

/** A card expiry notice checks again whether the card shows. The notice is left to others. */
class CardExpirationSubscriber(private val model: BasePelleLioViewModel) : PayloadFilter<CardExpirationPayLoad> {
    override fun accepts(payload: CardExpirationPayLoad): Boolean {
        model.checkMyCardVisibility()
        return false
    }
}

/** A KYC verification result may open the wallet: the balances are fetched again. */
class KycVerificationSubscriber(private val model: BasePelleLioViewModel) : PayloadFilter<KYCResultPayload> {
    override fun accepts(payload: KYCResultPayload): Boolean {
        model.refreshBalances()
        return false
    }
}
