package device

import model.SdkInstance

/** The SDK's device-side component for one instance. */
class DeviceComponent(val sdkInstance: SdkInstance)
