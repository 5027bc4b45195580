/*
 * Request body that holds the Money amount whose availability is to be checked.
 */
package com.galnobex.mpsdk.pasapi.legacy

import com.galnobex.domain.money.Money

data class CheckFundsAvailabilityBody(
    val transaction: Money
)
