/*
 * Saves a non-empty invoice list with the operation matching its type: PENDING and SAVED use their
 * own saves, and a null type saves as active. Any other type, or a null or empty list, saves
 * nothing.
 */
package invoices.dispatch

import android.melon.com.database.entity.rewards.RewardsEntity as Invoice
import app.db.operation.RewardsDbOperations
import app.ui.rewards.RewardsType

object InvoiceDispatcher {

    @JvmStatic
    fun dispatch(rewardsType: RewardsType?, invoices: List<Invoice>?) {
        if (!invoices.isNullOrEmpty()) {
            when (rewardsType) {
                RewardsType.PENDING -> RewardsDbOperations.savePendingRewards(invoices as MutableList<Invoice>)
                RewardsType.SAVED -> RewardsDbOperations.saveSavedRewards(invoices as MutableList<Invoice>)
                null -> RewardsDbOperations.saveActiveRewards(invoices)
                else -> {}
            }

        }
    }
}
