/*
 * Result of a personal IBAN lookup: either account details are available, or the feature is not
 * supported.
 */
package com.galnobex.personal_iban.domain.model

sealed class PersonalIban {
    data class Available(val info: PersonalIbanInfo) : PersonalIban()
    object NotSupported : PersonalIban()
}
