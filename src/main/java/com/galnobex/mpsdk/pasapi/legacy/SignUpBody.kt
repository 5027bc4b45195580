/*
 * Sign-up request body with phone, wallet currency, encrypted PIN, device and messaging details;
 * encryptedRgk and consentIds may be null.
 */
package com.galnobex.mpsdk.pasapi.legacy

import app.wallet.ServiceMode
import device.DeviceInfo

data class SignUpBody(
    val phoneNumber: String,
    val countryCode: String,
    val walletCurrency: String,
    val encryptedPIN: String,
    val deviceInfo: DeviceInfo,
    val encryptedRgk: String?,
    val fcmRegistrationToken: String,
    val messagingService: ServiceMode,
    val consentIds: List<String>?
) {
    /**
     * Declared in the body, so it is left out of equals, hashCode, copy and toString.
     */
    val platform: String = "ANDROID"
}
