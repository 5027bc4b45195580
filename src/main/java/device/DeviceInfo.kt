package device

/** The device description the API takes, under the name the PAS code uses. */
typealias DeviceInfo = com.galnobex.security.device_eligibility.data.network.contract.DeviceInfo
