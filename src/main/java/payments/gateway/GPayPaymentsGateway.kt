package payments.gateway

import app.common2.Clearable
import app.resource.Resource
import app.subscription2.SubscriptionInfoState

/**
 * Extends Clearable, so every implementation carries that contract alongside these card and wallet
 * queries.
 */
interface GPayPaymentsGateway : Clearable {

    fun getCardStatusFlow() : nj0.b_2

    fun getProvisioningFlow(): nj0.b_2

    fun getMigrationStateFlow(): oj0.h0_2<*, *>

    fun getCardByToken(identifier: String): oj0.m_2<*>

    fun observeEligibility(isMigrationToGooglePay: Boolean): oj0.h0_2<*, *>

    fun getPaymentCredentials(cardId: String): dj0.b_2

    fun getDeviceCertificates(): dj0.b_2

    fun getAnalyticsSink(): pj0.f_2<*>

    fun getGPayClient(): oj0.g0_2<*>

    /**
     * The only method here whose result type names its payload, a Resource of subscription state.
     */
    fun cardsWithStatus(refresh: Boolean): dj0.g_2<Resource<SubscriptionInfoState>>

    fun getGPayAvailability(): oj0.g0_2<*>

    fun getWalletStatus(): dj0.b_2

}
