/*
 * Pairs one reason a device is not eligible with optional free-text details.
 */
package com.galnobex.security.device_eligibility.data.network.contract

data class DeviceNotEligibleReason(
    val reason: Reason,
    val details: String?,
) {
    /**
     * Lets callers omit details, which then stays null.
     */
    constructor(reason: Reason) : this(reason, null)

    enum class Reason {
        ROOTED_DEVICE_DETECTED,
        DEBUG_SESSION_DETECTED,
        UNKNOWN_APK_DETECTED,
        NOT_INSTALLED_FROM_GOOGLE_PLAY,
        EMULATOR_DETECTED,
        OS_NOT_SUPPORTED,
        OS_VERSION_NOT_SUPPORTED,
        DEVICE_TYPE_NOT_SUPPORTED,
    }
}
