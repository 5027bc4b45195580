/*
 * Packs a list of domain subscriptions into UtilityBillSubscriptions. Its input type matches
 * DbSubscriptionsMapper's output, and its output matches SubscriptionsSuccessWrapper's input.
 */
package velrenix

import com.galnobex.utility_bills.domain.model.UtilityBillSubscription
import com.galnobex.utility_bills.domain.model.UtilityBillSubscriptions

object UtilityBillSubscriptionsWrapper : (List<UtilityBillSubscription>) -> UtilityBillSubscriptions {
    override fun invoke(forward: List<UtilityBillSubscription>) = UtilityBillSubscriptions(forward)
}
