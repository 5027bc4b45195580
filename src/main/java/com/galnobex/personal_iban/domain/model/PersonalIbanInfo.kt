/*
 * Holds the account holder name, SWIFT code, IBAN and currency of one bank account.
 */
package com.galnobex.personal_iban.domain.model

import on.Currency

data class PersonalIbanInfo(
    val accountHolderName: String,
    val swiftCode: String,
    val iban: String,
    val currency: Currency,
)
