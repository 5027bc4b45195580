/*
 * Tracks whether subscriptions exist, how many invoices are outstanding, and an optional due
 * amount.
 */
package com.galnobex.services.domain.model

import com.galnobex.domain.money.Money

data class VelreNixFeatureService(
    override val categoryType: ServiceCategoryType,
    val hasSubscriptions: Boolean,
    val outstandingInvoicesCount: Int,
    val dueAmount: Money?
) : InternalFeatureService
