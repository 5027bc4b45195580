/*
 * Declares the card status, provisioning, migration, eligibility, credential and availability
 * queries a payments gateway offers, six of them wrapped in Resource, and adds Clearable.
 */
package payments.gateway

import app.common2.Clearable
import app.resource.Resource
import app.subscription2.SubscriptionPlans
import app.subscription2.SubscriptionInfoState

interface GPayPaymentsGateway : Clearable {

    fun getCardStatusFlow() : dj0.b_2

    fun getProvisioningFlow(): dj0.b_2

    fun getMigrationStateFlow(): dj0.g_2<Resource<app.subscription2.FavorablePlansByPackages>>

    /**
     * Yields a Resource of SubscriptionInfoState, the same type getCardsWithStatus yields.
     */
    fun getCardByToken(identifier: String): dj0.g_2<Resource<SubscriptionInfoState>>

    fun observeEligibility(isMigrationToGooglePay: Boolean): dj0.g_2<Resource<SubscriptionPlans>>

    fun getPaymentCredentials(cardId: String): dj0.b_2

    fun getDeviceCertificates(): dj0.b_2

    fun getAnalyticsSink(): pj0.f_2<*>

    /**
     * getGPayClient and getGPayAvailability both yield a Resource<Boolean>.
     */
    fun getGPayClient(): dj0.g_2<Resource<Boolean>>

    fun getCardsWithStatus(refresh: Boolean): dj0.g_2<Resource<SubscriptionInfoState>>

    fun getGPayAvailability(): dj0.g_2<Resource<Boolean>>

    fun getWalletStatus(): dj0.b_2

}
