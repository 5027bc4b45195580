/*
 * Holds the server's per-field validation messages for a sign-up request; every property is
 * nullable, so a field with no complaint stays null.
 */
package com.galnobex.mpsdk.pasapi.legacy

import com.galnobex.communication.network.error.InvalidAttributesMessage
import errors.ErrorMarker

@ErrorMarker
data class SignUpInvalidFields(
    val encryptedPIN: InvalidAttributesMessage?,
    val countryCode: InvalidAttributesMessage?,
    val walletCurrency: InvalidAttributesMessage?,
    val fcmRegistrationToken: InvalidAttributesMessage?,
    val legalDocuments: InvalidAttributesMessage?,
    val platform: InvalidAttributesMessage?,
    val phoneNumber: InvalidAttributesMessage?,
    val deviceInfo: InvalidAttributesMessage?
)
