/*
 * Bundles a device's identity, form factor, OS version and NFC support.
 */
package com.galnobex.security.device_eligibility.data.network.contract

data class DeviceInfo(
    val deviceName: String,
    val serialNumber: String,
    val formFactor: FormFactor,
    val osVersion: String,
    val imei: String?,
    val msisdn: String,
    val nfcCapable: Boolean,
) {
    /**
     * Fixed body property, so equals, copy and toString ignore it.
     */
    val osName: String = "ANDROID"
}
