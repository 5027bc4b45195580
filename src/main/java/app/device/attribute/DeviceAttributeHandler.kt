/*
 * Holds the SDK instance and the fixed tag that the log-message builders read.
 */
package app.device.attribute

import model.SdkInstance

class DeviceAttributeHandler(val sdkInstance: SdkInstance) {

    val tag = "Core_DeviceAttributeHandler"

}
