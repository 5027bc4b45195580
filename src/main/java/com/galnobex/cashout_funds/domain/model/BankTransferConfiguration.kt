package com.galnobex.cashout_funds.domain.model

import on.Country

/**
 * Represents the configuration for bank transfer.
 *
 * @property residenceCountryCodes The residence country codes.
 */
data class BankTransferConfiguration(
    val residenceCountryCodes: List<Country>
)
