package device

/** The device description the PAS sign-in and sign-up send, under the name the PAS code uses. */
typealias DeviceInfo = DeviceInfo2
