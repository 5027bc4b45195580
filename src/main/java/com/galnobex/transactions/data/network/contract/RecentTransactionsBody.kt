/*
 * Recent-transactions request giving the device time zone, a latest day and a maximum count of
 * days.
 */
package com.galnobex.transactions.data.network.contract

import java.time.LocalDate
import java.time.ZoneId

data class RecentTransactionsBody(
    val deviceZoneId: ZoneId,
    val latestDay: LocalDate,
    val maxDaysCount: Int
)
