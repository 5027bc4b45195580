/*
 * Pairs a Currency2 code with its minimum top-up amount as an Int.
 */
package com.galnobex.app_configuration.data.network.contract

import locale.Currency2

data class SupportedCurrency(
    val code: Currency2,
    val minimumTopUpAmount: Int
)
