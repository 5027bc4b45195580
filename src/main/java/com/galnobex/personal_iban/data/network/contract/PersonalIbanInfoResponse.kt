/*
 * Network response holding optional bank account details, where null means none were returned.
 */
package com.galnobex.personal_iban.data.network.contract

import com.galnobex.personal_iban.domain.model.PersonalIbanInfo

data class PersonalIbanInfoResponse(
    val bankAccountInfo: PersonalIbanInfo?
)
