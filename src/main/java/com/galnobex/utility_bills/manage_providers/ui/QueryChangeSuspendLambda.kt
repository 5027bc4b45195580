/*
 * Hands a query and the captured subscriptions to the fragment view model's payAllBills, then
 * reports true.
 */
package com.galnobex.utility_bills.manage_providers.ui

import com.galnobex.utility_bills.domain.model.UtilityBillSubscription
import payment.PaymentAuthorization

class QueryChangeSuspendLambda(
    private val fragment: MyVelreNixFragment,
    private val subscriptions: List<UtilityBillSubscription>
) {
    suspend fun invoke(coroutineScope: PaymentAuthorization, query: String): Boolean {
        with(fragment.viewModel) {
            payAllBills(coroutineScope, query, this@QueryChangeSuspendLambda.subscriptions)
        }
        // The result is true on every call; it does not depend on what payAllBills did.
        return true
    }
}
