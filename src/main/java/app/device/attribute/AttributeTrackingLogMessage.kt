/*
 * Builds log text led by the handler's tag, then the attribute's string form, on each invocation.
 */
package app.device.attribute

import app.sdk.DeviceAttribute

internal class AttributeTrackingLogMessage(
    private val handler: DeviceAttributeHandler,
    private val attribute: DeviceAttribute
) : () -> Any? {

    override fun invoke(): Any? {
        return "${handler.tag} trackDeviceAttribute() : Attribute: $attribute"
    }
}
