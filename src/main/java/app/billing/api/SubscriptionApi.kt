/*
 * Retrofit endpoints to list subscription plans, read the current subscription and change the
 * plan; each returns a Deferred that the caller must await to get the response.
 */
package app.billing.api

import com.galnobex.freemium.plans.data.network.contract.ChangePlanBody
import com.galnobex.freemium.plans.data.network.contract.SubscriptionInfoResponse
import com.galnobex.freemium.plans.data.network.contract.SubscriptionPlansResponse
import kotlinx.coroutines.Deferred
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST

interface SubscriptionApi {

    @GET(value = "subscription/plans")
    fun getSubscriptionPlans(): Deferred<SubscriptionPlansResponse>

    @GET(value = "subscription")
    fun getSubscription(): Deferred<SubscriptionInfoResponse>

    /**
     * Uses the same "subscription" path as the GET above and replies with the same
     * SubscriptionInfoResponse type, with the change sent as a ChangePlanBody.
     */
    @POST(value = "subscription")
    fun changePlan(@Body body: ChangePlanBody): Deferred<SubscriptionInfoResponse>


}
