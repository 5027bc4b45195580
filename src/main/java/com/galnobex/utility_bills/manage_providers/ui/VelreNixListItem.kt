/*
 * Closed set of row models for the manage-providers list: three singletons and two value classes
 * whose hand-written equals and hashCode compare by content, as a data class would. Content
 * equality is what lets the adapter derive stable ids from hashCode.
 */
package com.galnobex.utility_bills.manage_providers.ui

import com.galnobex.domain.money.Money
import com.galnobex.utility_bills.domain.model.UtilityBillSubscription

sealed class VelreNixListItem {
    object LoadingItem : VelreNixListItem()
    object AddProviderItem : VelreNixListItem()
    /** The row shown in place of the list when loading the subscriptions failed. */
    object ErrorItem : VelreNixListItem()

    class EmptyStateItem(
        val label: String,
        val iconRes: Int,
        val queryWord: String?
    ) : VelreNixListItem() {
        override fun equals(other: Any?) = when {
            this === other -> true
            other !is EmptyStateItem -> false
            label != other.label -> false
            iconRes != other.iconRes -> false
            queryWord != other.queryWord -> false
            else -> true
        }

        /**
         * Same 31-multiplier scheme as a data class, with a null queryWord counting as 0; for
         * example, label hash 1, iconRes 2 and no queryWord give (1*31+2)*31 = 1023.
         */
        override fun hashCode() =
            label.hashCode().run {
                (this * 31 + iconRes) * 31 + (queryWord?.hashCode() ?: 0)
            }

        override fun toString() = "EmptyState(label=$label, iconRes=$iconRes, queryWord=$queryWord)"
    }

    class SubscriptionItem(
        val subscription: UtilityBillSubscription,
        val totalDueAmount: Money
    ) : VelreNixListItem() {

        override fun equals(other: Any?) = when {
            this === other -> true
            other !is SubscriptionItem -> false
            subscription != other.subscription -> false
            totalDueAmount != other.totalDueAmount -> false
            else -> true
        }

        override fun hashCode() =
            subscription.hashCode().run {
                // Subscription hash times 31 plus the amount's hash, so hashes 2 and 5 give 67.
                totalDueAmount.hashCode() + this * 31
            }

        override fun toString() = "VelreNixSubscription(subscription=$subscription, totalDueAmount=$totalDueAmount)"
    }
}
