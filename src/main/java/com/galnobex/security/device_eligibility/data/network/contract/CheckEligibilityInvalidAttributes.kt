/*
 * Holds the server's per-field validation messages for the device info that was sent. Gson's
 * @SerializedName maps dotted keys such as "deviceInfo.osName" onto flat properties, so the JSON
 * key is the whole dotted string and not a nested object. Every property is nullable, so a field
 * the server did not flag stays null.
 */
package com.galnobex.security.device_eligibility.data.network.contract

import com.google.gson.annotations.SerializedName
import com.galnobex.communication.network.error.InvalidAttributesMessage
import errors.ErrorMarker

@ErrorMarker
data class CheckEligibilityInvalidAttributes(
    @SerializedName("deviceInfo.osName")
    val osName: InvalidAttributesMessage?,

    @SerializedName("deviceInfo.osVersion")
    val osVersion: InvalidAttributesMessage?,

    @SerializedName("deviceInfo.formFactor")
    val formFactor: InvalidAttributesMessage?,

    @SerializedName("deviceInfo.msisdn")
    val msisdn: InvalidAttributesMessage?,

    @SerializedName("deviceInfo.serialNumber")
    val serialNumber: InvalidAttributesMessage?,

    @SerializedName("deviceInfo.deviceName")
    val deviceName: InvalidAttributesMessage?,

    @SerializedName("deviceInfo.imei")
    val imei: InvalidAttributesMessage?
)
